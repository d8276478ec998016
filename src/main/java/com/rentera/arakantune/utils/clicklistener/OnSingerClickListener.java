/*
 * Callback for a singer tap, identified only by name.
 */
package com.rentera.arakantune.utils.clicklistener;

public interface OnSingerClickListener {

    void onTapSinger(String singerName);

}
