/*
 * Package-private holder for a tag or alias request: an action code, a tag set, an alias and an
 * alias flag. Its toString prints the flag labeled isAliasAction.
 */
package com.kakao.utils;

import java.util.Set;

public class TagAliasBean {
    int action;
    Set<String> tags;
    String alias;
    boolean aliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                "action=" + action +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + aliasAction +
                '}';
    }
}
