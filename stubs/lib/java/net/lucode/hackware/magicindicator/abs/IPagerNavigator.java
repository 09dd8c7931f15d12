// Stand-in for MagicIndicator (not served here): what a MagicIndicator hosts and forwards page events to.
package net.lucode.hackware.magicindicator.abs;

/**
 * Lacks the library's onDetachFromMagicIndicator and notifyDataSetChanged.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
