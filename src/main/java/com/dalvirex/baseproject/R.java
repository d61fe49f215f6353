package com.dalvirex.baseproject;

public final class R {
    public static final class anim {
        public static final int base_loading_large_anim = 2131034122;
    }
    public static final class color {
        public static final int transparent_gray = 2131492997;
    }
    public static final class drawable {
        public static final int black_corner_shap_8dp = 2130837579;
        public static final int loding0 = 2130837589;
        public static final int loding1 = 2130837590;
        public static final int loding2 = 2130837591;
        public static final int loding3 = 2130837592;
        public static final int selector_dialog_bg = 2130837820;
        public static final int test_juhua = 2130837837;
    }
    public static final class id {
        public static final int item_progress_ll = 2131558952;
        public static final int ivWife = 2131558838;
        public static final int loading_imag = 2131558832;
        public static final int reg_req_code_gif_view = 2131558953;
        public static final int rlRoot = 2131558839;
    }
    public static final class layout {
        public static final int dialog = 2130968655;
        public static final int error_loading = 2130968659;
        public static final int error_wifi = 2130968660;
        public static final int item_progress = 2130968693;
        public static final int loadpage_empty = 2130968699;
    }
    public static final class string {
        public static final int app_name = 2131165207;
    }
    public static final class style {
        public static final int selectorDialog = 2131296627;
    }
}
