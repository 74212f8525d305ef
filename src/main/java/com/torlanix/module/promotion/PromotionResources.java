package com.torlanix.module.promotion;

/**
 * The promotion module's resource ids, in one place for the promotion list and its rows.
 */
public final class PromotionResources {

    public static final class IdRes2 {
        public static final int promote_count_down_hour_digit_0 = R.id.promote_count_down_hour_digit_0;
        public static final int promote_count_down_hour_digit_1 = R.id.promote_count_down_hour_digit_1;
        public static final int promote_count_down_hour_name = R.id.promote_count_down_hour_name;
        public static final int promote_count_down_min_digit_0 = R.id.promote_count_down_min_digit_0;
        public static final int promote_count_down_min_digit_1 = R.id.promote_count_down_min_digit_1;
        public static final int promote_count_down_min_name = R.id.promote_count_down_min_name;
        public static final int promote_count_down_sec_digit_0 = R.id.promote_count_down_sec_digit_0;
        public static final int promote_count_down_sec_digit_1 = R.id.promote_count_down_sec_digit_1;
        public static final int promote_count_down_sec_name = R.id.promote_count_down_sec_name;
    }

    public static final class LayoutRes {
        public static final int promote_img_layout = R.layout.promote_img_layout;
        public static final int promote_toolbar_layout = R.layout.promote_toolbar_layout;
        public static final int promote_member_level_layout = R.layout.promote_member_level_layout;
        public static final int promotedetail_layout = R.layout.promotedetail_layout;
        public static final int promotedetail_countdown_layout = R.layout.promotedetail_countdown_layout;
        public static final int promotedetail_title_layout = R.layout.promotedetail_title_layout;
        public static final int promotedetail_sale_page_head_layout = R.layout.promotedetail_sale_page_head_layout;
        public static final int promotedetail_shop_head_layout = R.layout.promotedetail_shop_head_layout;
    }
}
