package com.brivitra.tourai;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int defaultColor = 2131034177;
        public static int gray = 2131034224;
        public static int selectedColor = 2131034897;
        public static int teal_200 = 2131034904;
        public static int white = 2131034907;
        private color() {}
    }

    public static final class drawable {
        public static int back = 2131165307;
        public static int back_bg = 2131165308;
        public static int back_img1 = 2131165309;
        public static int baseline_send_24 = 2131165310;
        public static int bg_stroke_google = 2131165311;
        public static int black_bg = 2131165312;
        public static int bottom_stoke = 2131165313;
        public static int btn_google = 2131165318;
        public static int flag_english = 2131165347;
        public static int flag_french = 2131165348;
        public static int flag_hindi = 2131165349;
        public static int home = 2131165352;
        public static int ic_bag = 2131165354;
        public static int ic_dashboard = 2131165363;
        public static int ic_google_logo = 2131165364;
        public static int ic_home = 2131165365;
        public static int ic_launcher_background = 2131165367;
        public static int ic_launcher_foreground = 2131165368;
        public static int ic_login_email = 2131165369;
        public static int ic_map = 2131165373;
        public static int ic_my_location = 2131165378;
        public static int ic_namaste = 2131165379;
        public static int ic_rupee = 2131165383;
        public static int ic_settings = 2131165385;
        public static int ic_ticket = 2131165386;
        public static int ic_user_placeholder = 2131165387;
        public static int login_btn = 2131165389;
        public static int logo = 2131165390;
        public static int placeholder = 2131165463;
        public static int robot = 2131165464;
        public static int round_back = 2131165465;
        public static int rounded_corner = 2131165466;
        public static int settings = 2131165467;
        public static int splash_bg = 2131165468;
        public static int white_btn = 2131165472;
        private drawable() {}
    }

    public static final class font {
        public static int black = 2131230720;
        public static int inter_medium = 2131230721;
        public static int inter_regular = 2131230722;
        public static int main_one = 2131230723;
        public static int main_two = 2131230724;
        public static int poppins_medium = 2131230725;
        public static int poppins_regular = 2131230726;
        private font() {}
    }

    public static final class id {
        public static int Rview = 2131296263;
        public static int Sendbtn = 2131296269;
        public static int adProgress = 2131296328;
        public static int bottomlayout = 2131296356;
        public static int bottonBar = 2131296357;
        public static int btnConfirm = 2131296367;
        public static int btnGetStarted = 2131296368;
        public static int csmName = 2131296409;
        public static int editText = 2131296449;
        public static int emailLogin = 2131296453;
        public static int fabMyLocation = 2131296463;
        public static int flag_image = 2131296475;
        public static int google = 2131296486;
        public static int language_name = 2131296520;
        public static int left_chat_text = 2131296524;
        public static int left_chat_view = 2131296525;
        public static int lg = 2131296527;
        public static int logo = 2131296534;
        public static int main = 2131296537;
        public static int mainActivity = 2131296538;
        public static int map = 2131296539;
        public static int namaste = 2131296600;
        public static int navigation_dashboard = 2131296607;
        public static int navigation_home = 2131296609;
        public static int navigation_settings = 2131296610;
        public static int offlineMapBtn = 2131296623;
        public static int prompt1 = 2131296660;
        public static int prompt2 = 2131296661;
        public static int prompt3 = 2131296662;
        public static int rEmail = 2131296663;
        public static int rGoogle = 2131296664;
        public static int recyclerView = 2131296668;
        public static int right_chat_text = 2131296676;
        public static int right_chat_view = 2131296677;
        public static int searchBar = 2131296693;
        public static int text = 2131296761;
        public static int tvIntroTitle = 2131296796;
        public static int typewriterText = 2131296797;
        public static int typewriterText2 = 2131296798;
        public static int userPhotoImageView = 2131296804;
        public static int username = 2131296805;
        private id() {}
    }

    public static final class layout {
        public static int activity_dashboard = 2131492892;
        public static int activity_intro = 2131492893;
        public static int activity_language_select = 2131492894;
        public static int activity_login = 2131492895;
        public static int activity_main = 2131492896;
        public static int activity_map = 2131492897;
        public static int activity_nomadica = 2131492898;
        public static int activity_settings = 2131492899;
        public static int activity_splash = 2131492900;
        public static int language_item = 2131492923;
        public static int send_item = 2131492984;
        private layout() {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
        private mipmap() {}
    }

    public static final class raw {
        public static int ai_bot = 2131820544;
        public static int splash_anime = 2131820547;
        private raw() {}
    }

    public static final class string {
        public static int apiKey = 2131886110;
        public static int app_name = 2131886111;
        public static int app_sub = 2131886112;
        public static int com_crashlytics_android_build_id = 2131886131;
        public static int confirm_selection = 2131886150;
        public static int continue_with_pp_ts = 2131886151;
        public static int default_web_client_id = 2131886153;
        public static int english = 2131886155;
        public static int flag_description = 2131886164;
        public static int french = 2131886165;
        public static int gcm_defaultSenderId = 2131886166;
        public static int get_started = 2131886167;
        public static int google = 2131886168;
        public static int google_api_key = 2131886169;
        public static int google_app_id = 2131886170;
        public static int google_crash_reporting_api_key = 2131886171;
        public static int google_storage_bucket = 2131886172;
        public static int hindi = 2131886174;
        public static int language_selection = 2131886177;
        public static int mapbox_access_token = 2131886203;
        public static int namaste = 2131886288;
        public static int project_id = 2131886294;
        public static int prompt_1 = 2131886295;
        public static int prompt_2 = 2131886296;
        public static int prompt_3 = 2131886297;
        public static int subtitle = 2131886305;
        public static int tos_pp = 2131886306;
        public static int welcome_to_nomadica = 2131886307;
        private string() {}
    }

    public static final class style {
        public static int Base_Theme_TourAI = 2131951736;
        public static int Theme_TourAI = 2131952246;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        private xml() {}
    }
}
