package com.dormerex.core;

/**
 * A RewardItem under the name the lucky-draw list uses (LuckyDrawListFragment, LuckyDrawAdapter).
 * It is parcelled through RewardItem's CREATOR, so the screen that reads extra "obj" gets a
 * RewardItem.
 */
public class LuckyDrawItem extends RewardItem {
    public LuckyDrawItem(JsonWrapper json) {
        super(json);
    }
}
