package com.xg.appupdate.net;

import com.xg.appupdate.util.PasswordEncoder;

/**
 * Signs the header string of an update request (source, agent, time and random joined with '&').
 */
class PasswordEncryptor {

    static String encrypt(String text) throws Exception {
        return PasswordEncoder.encode(text);
    }
}
