// Stand-in for Matisse's OnFragmentInteractionListener: a tap on a preview page.
package com.zhihu.matisse.listener;

public interface OnFragmentInteractionListener {

    void onClick();
}
