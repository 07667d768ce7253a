// Stand-in for MagicIndicator's IPagerTitleView: a title view the navigator tells about selection and scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** fraction is how far this title is from being the current one: 0 = current, 1 = not at all. */
    void onScrollFraction(int index, float fraction);
}
