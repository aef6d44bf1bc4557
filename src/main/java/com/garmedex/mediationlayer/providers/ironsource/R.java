package com.garmedex.mediationlayer.providers.ironsource;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int advertising_id = 2131492906;
        public static final int cancel = 2131492911;
        public static final int console_clear = 2131492929;
        public static final int console_initText = 2131492930;
        public static final int console_up = 2131492931;
        public static final int device_information = 2131492932;
        public static final int dialog_consent = 2131492933;
        public static final int ip = 2131492937;
        public static final int more_info = 2131492938;
        public static final int no_banner = 2131492939;
        public static final int no_inter = 2131492940;
        public static final int no_rewarded = 2131492941;
        public static final int no_video = 2131492943;
        public static final int ok = 2131492944;
        public static final int show_banner = 2131492947;
        public static final int show_inter = 2131492948;
        public static final int show_rewarded = 2131492949;
        public static final int show_video = 2131492950;
        public static final int text_available = 2131492952;
        public static final int text_dashboard = 2131492953;
        public static final int text_fetch = 2131492954;
        public static final int text_fetchAll = 2131492955;
        public static final int text_init = 2131492956;
        public static final int text_log = 2131492957;
        public static final int text_not_available = 2131492958;
        public static final int text_premium = 2131492959;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_test = 2131296285;
        public static final int dialog = 2131296288;
        public static final int item_test = 2131296289;
        public static final int layout_ads_interstitial = 2131296290;
        public static final int layout_ads_video = 2131296291;
        public static final int layout_vastview = 2131296292;

        private layout() {
        }
    }

    public static final class integer {
        public static final int console_maxLines = 2131230724;

        private integer() {
        }
    }

    public static final class id {
        public static final int available = 2131165251;
        public static final int banner = 2131165252;
        public static final int bannertest = 2131165253;
        public static final int button_clear = 2131165258;
        public static final int button_fetch = 2131165259;
        public static final int button_init = 2131165260;
        public static final int button_up = 2131165261;
        public static final int close = 2131165269;
        public static final int container = 2131165271;
        public static final int cover = 2131165274;
        public static final int dashboardInfo = 2131165278;
        public static final int fetch = 2131165288;
        public static final int icon_available = 2131165298;
        public static final int icon_dashboard = 2131165299;
        public static final int idfamessage = 2131165302;
        public static final int interstitial = 2131165307;
        public static final int ipmessage = 2131165308;
        public static final int layout_types = 2131165311;
        public static final int layoutmoreinfo = 2131165312;
        public static final int listView = 2131165318;
        public static final int message = 2131165320;
        public static final int moreinfo = 2131165322;
        public static final int name = 2131165324;
        public static final int noconsent = 2131165326;
        public static final int okconsent = 2131165332;
        public static final int premium = 2131165334;
        public static final int progressBar = 2131165335;
        public static final int progressbar_fetch = 2131165338;
        public static final int rewarded = 2131165340;
        public static final int root = 2131165344;
        public static final int scroll_console = 2131165349;
        public static final int text_console = 2131165387;
        public static final int text_title = 2131165388;
        public static final int titledropdown = 2131165393;
        public static final int version = 2131165490;
        public static final int webView = 2131165491;

        private id() {
        }
    }

    public static final class drawable {
        public static final int adcolony = 2131099742;
        public static final int admob = 2131099743;
        public static final int applovin = 2131099744;
        public static final int bola_roja = 2131099772;
        public static final int bola_verde = 2131099773;
        public static final int chartboost = 2131099774;
        public static final int facebook = 2131099796;
        public static final int fetch_all_style = 2131099797;
        public static final int format_button_disabled = 2131099798;
        public static final int format_button_enabled = 2131099799;
        public static final int fyber = 2131099800;
        public static final int huawei = 2131099801;
        public static final int ic_ads_close = 2131099802;
        public static final int inmobi = 2131099809;
        public static final int ironsource = 2131099810;
        public static final int item_background = 2131099811;
        public static final int mintegral = 2131099812;
        public static final int mytarget = 2131099814;
        public static final int pangle = 2131099827;
        public static final int round_corner_ok = 2131099828;
        public static final int round_corners_green = 2131099829;
        public static final int round_corners_red = 2131099830;
        public static final int smart = 2131099832;
        public static final int spotx = 2131099833;
        public static final int startapp = 2131099834;
        public static final int tapjoy = 2131099835;
        public static final int unityads = 2131099914;
        public static final int vungle = 2131099916;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int default_margin = 2131034200;
        public static final int default_marginDouble = 2131034201;
        public static final int default_marginHalf = 2131034202;
        public static final int default_padding = 2131034203;
        public static final int default_paddingHalf = 2131034204;
        public static final int format_button_font = 2131034207;
        public static final int padding_close_button = 2131034233;
        public static final int padding_textview = 2131034234;
        public static final int progressbar_size = 2131034235;

        private dimen() {
        }
    }

    public static final class color {
        public static final int background = 2130968610;
        public static final int background_grey = 2130968613;
        public static final int background_orange = 2130968616;
        public static final int button_grey = 2130968623;
        public static final int color_no = 2130968626;
        public static final int color_yes = 2130968627;
        public static final int console_background = 2130968638;
        public static final int feth_all_background = 2130968645;
        public static final int text_color = 2130968684;
        public static final int text_color_disabled = 2130968685;

        private color() {
        }
    }
}
