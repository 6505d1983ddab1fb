/*
 * Empty androidx Fragment subclass with no layout, state or behaviour.
 */
package com.kakao.topsales.fragment;

import androidx.fragment.app.Fragment;

public class TestFragment extends Fragment {
}
