// Stand-in for the youth Banner 1.x library: called with the 0-based position of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
