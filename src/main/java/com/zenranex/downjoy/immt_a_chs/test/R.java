package com.zenranex.downjoy.immt_a_chs.test;

public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int dcn_charge_line = 0x7f05000c;
		public static final int dcn_hint = 0x7f050003;
		public static final int dcn_info_bg = 0x7f050006;
		public static final int dcn_info_button = 0x7f050009;
		public static final int dcn_info_line = 0x7f05000b;
		public static final int dcn_info_text = 0x7f050008;
		public static final int dcn_info_title_text = 0x7f050007;
		public static final int dcn_info_title_text_choosed = 0x7f05000a;
		public static final int dcn_login_line = 0x7f050005;
		public static final int dcn_text_status = 0x7f050004;
		public static final int dcn_title_button_choosed = 0x7f050000;
		public static final int dcn_title_button_tag = 0x7f050002;
		public static final int dcn_title_button_unchoosed = 0x7f050001;
		public static final int dcn_transparent = 0x7f05000d;
	}
	public static final class drawable {
		public static final int anwser = 0x7f020000;
		public static final int back = 0x7f020001;
		public static final int back_choosed = 0x7f020002;
		public static final int bg_dialog = 0x7f020003;
		public static final int button_green = 0x7f020004;
		public static final int button_green_choosed = 0x7f020005;
		public static final int button_style = 0x7f020006;
		public static final int dcn_anwser = 0x7f020007;
		public static final int dcn_back = 0x7f020008;
		public static final int dcn_back_choosed = 0x7f020009;
		public static final int dcn_bg_dialog = 0x7f02000a;
		public static final int dcn_button_green = 0x7f02000b;
		public static final int dcn_button_green_choosed = 0x7f02000c;
		public static final int dcn_dj_logo = 0x7f02000d;
		public static final int dcn_edit = 0x7f02000e;
		public static final int dcn_edit_down = 0x7f02000f;
		public static final int dcn_edit_up = 0x7f020010;
		public static final int dcn_error_icon = 0x7f020011;
		public static final int dcn_get_back_choosed = 0x7f020012;
		public static final int dcn_get_back_unchoosed = 0x7f020013;
		public static final int dcn_hide_user = 0x7f020014;
		public static final int dcn_icon_bg = 0x7f020015;
		public static final int dcn_icon_default = 0x7f020016;
		public static final int dcn_icon_freedback = 0x7f020017;
		public static final int dcn_icon_go = 0x7f020018;
		public static final int dcn_icon_item_11 = 0x7f020019;
		public static final int dcn_icon_item_12 = 0x7f02001a;
		public static final int dcn_icon_item_21 = 0x7f02001b;
		public static final int dcn_icon_item_22 = 0x7f02001c;
		public static final int dcn_icon_item_31 = 0x7f02001d;
		public static final int dcn_icon_item_32 = 0x7f02001e;
		public static final int dcn_icon_progress = 0x7f02001f;
		public static final int dcn_icon_user = 0x7f020020;
		public static final int dcn_info_bg = 0x7f020021;
		public static final int dcn_info_title_line = 0x7f020022;
		public static final int dcn_line_listview = 0x7f020023;
		public static final int dcn_login_button_blue = 0x7f020024;
		public static final int dcn_login_button_blue_choosed = 0x7f020025;
		public static final int dcn_login_button_lh = 0x7f020026;
		public static final int dcn_login_button_lh_choosed = 0x7f020027;
		public static final int dcn_login_button_orange = 0x7f020028;
		public static final int dcn_login_button_orange_choosed = 0x7f020029;
		public static final int dcn_login_checkbox = 0x7f02002a;
		public static final int dcn_login_checkbox_choosed = 0x7f02002b;
		public static final int dcn_login_group = 0x7f02002c;
		public static final int dcn_login_title_bg = 0x7f02002d;
		public static final int dcn_login_title_button = 0x7f02002e;
		public static final int dcn_login_title_tag = 0x7f02002f;
		public static final int dcn_logind = 0x7f020030;
		public static final int dcn_logind_bg = 0x7f020031;
		public static final int dcn_logo = 0x7f020032;
		public static final int dcn_money = 0x7f020033;
		public static final int dcn_msg_bg = 0x7f020034;
		public static final int dcn_open_user = 0x7f020035;
		public static final int dcn_password = 0x7f020036;
		public static final int dcn_phone = 0x7f020037;
		public static final int dcn_progress = 0x7f020038;
		public static final int dcn_proving = 0x7f020039;
		public static final int dcn_proving_phone = 0x7f02003a;
		public static final int dcn_proving_phone_choosed = 0x7f02003b;
		public static final int dcn_proving_phone_invisible = 0x7f02003c;
		public static final int dcn_question = 0x7f02003d;
		public static final int dcn_select_back = 0x7f02003e;
		public static final int dcn_select_button_green = 0x7f02003f;
		public static final int dcn_select_login_button_blue = 0x7f020040;
		public static final int dcn_select_login_button_lh = 0x7f020041;
		public static final int dcn_select_login_button_orange = 0x7f020042;
		public static final int dcn_select_login_button_proving = 0x7f020043;
		public static final int dcn_select_login_user_item = 0x7f020044;
		public static final int dcn_star_0 = 0x7f020045;
		public static final int dcn_star_1 = 0x7f020046;
		public static final int dcn_star_2 = 0x7f020047;
		public static final int dcn_star_3 = 0x7f020048;
		public static final int dcn_star_4 = 0x7f020049;
		public static final int dcn_star_5 = 0x7f02004a;
		public static final int dcn_title_game = 0x7f02004b;
		public static final int dcn_title_game_choosed = 0x7f02004c;
		public static final int dcn_title_line = 0x7f02004d;
		public static final int dcn_title_line_2 = 0x7f02004e;
		public static final int dcn_title_line_choosed = 0x7f02004f;
		public static final int dcn_title_main = 0x7f020050;
		public static final int dcn_title_main_choosed = 0x7f020051;
		public static final int dcn_title_more = 0x7f020052;
		public static final int dcn_title_more_choosed = 0x7f020053;
		public static final int dcn_title_msg = 0x7f020054;
		public static final int dcn_title_msg_choosed = 0x7f020055;
		public static final int dcn_transparent = 0x7f020056;
		public static final int dcn_user = 0x7f020057;
		public static final int dcn_user_delete = 0x7f020058;
		public static final int dcn_user_item_bg = 0x7f020059;
		public static final int dcn_user_item_choosed_bg = 0x7f02005a;
		public static final int dj_logo = 0x7f02005b;
		public static final int downjoy = 0x7f02005c;
		public static final int edit = 0x7f02005d;
		public static final int edit_down = 0x7f02005e;
		public static final int edit_up = 0x7f02005f;
		public static final int error_icon = 0x7f020060;
		public static final int get_back_choosed = 0x7f020061;
		public static final int get_back_unchoosed = 0x7f020062;
		public static final int hide_user = 0x7f020063;
		public static final int icon = 0x7f020064;
		public static final int icon_bg = 0x7f020065;
		public static final int icon_default = 0x7f020066;
		public static final int icon_freedback = 0x7f020067;
		public static final int icon_go = 0x7f020068;
		public static final int icon_item_11 = 0x7f020069;
		public static final int icon_item_12 = 0x7f02006a;
		public static final int icon_item_21 = 0x7f02006b;
		public static final int icon_item_22 = 0x7f02006c;
		public static final int icon_item_31 = 0x7f02006d;
		public static final int icon_item_32 = 0x7f02006e;
		public static final int icon_progress = 0x7f02006f;
		public static final int icon_user = 0x7f020070;
		public static final int info_bg = 0x7f020071;
		public static final int info_title_line = 0x7f020072;
		public static final int line_listview = 0x7f020073;
		public static final int login_button_blue = 0x7f020074;
		public static final int login_button_blue_choosed = 0x7f020075;
		public static final int login_button_lh = 0x7f020076;
		public static final int login_button_lh_choosed = 0x7f020077;
		public static final int login_button_orange = 0x7f020078;
		public static final int login_button_orange_choosed = 0x7f020079;
		public static final int login_checkbox = 0x7f02007a;
		public static final int login_checkbox_choosed = 0x7f02007b;
		public static final int login_group = 0x7f02007c;
		public static final int login_title_bg = 0x7f02007d;
		public static final int login_title_button = 0x7f02007e;
		public static final int login_title_tag = 0x7f02007f;
		public static final int logind = 0x7f020080;
		public static final int logind_bg = 0x7f020081;
		public static final int logo = 0x7f020082;
		public static final int mail_bg = 0x7f020083;
		public static final int mail_button = 0x7f020084;
		public static final int mail_button_press = 0x7f020085;
		public static final int money = 0x7f020086;
		public static final int msg_bg = 0x7f020087;
		public static final int open_user = 0x7f020088;
		public static final int password = 0x7f020089;
		public static final int phone = 0x7f02008a;
		public static final int progress = 0x7f02008b;
		public static final int progress_blue = 0x7f02008c;
		public static final int proving = 0x7f02008d;
		public static final int proving_phone = 0x7f02008e;
		public static final int proving_phone_choosed = 0x7f02008f;
		public static final int proving_phone_invisible = 0x7f020090;
		public static final int question = 0x7f020091;
		public static final int select_back = 0x7f020092;
		public static final int select_button_green = 0x7f020093;
		public static final int select_login_button_blue = 0x7f020094;
		public static final int select_login_button_lh = 0x7f020095;
		public static final int select_login_button_orange = 0x7f020096;
		public static final int select_login_button_proving = 0x7f020097;
		public static final int select_login_user_item = 0x7f020098;
		public static final int star_0 = 0x7f020099;
		public static final int star_1 = 0x7f02009a;
		public static final int star_2 = 0x7f02009b;
		public static final int star_3 = 0x7f02009c;
		public static final int star_4 = 0x7f02009d;
		public static final int star_5 = 0x7f02009e;
		public static final int title_game = 0x7f02009f;
		public static final int title_game_choosed = 0x7f0200a0;
		public static final int title_line = 0x7f0200a1;
		public static final int title_line_choosed = 0x7f0200a2;
		public static final int title_main = 0x7f0200a3;
		public static final int title_main_choosed = 0x7f0200a4;
		public static final int title_more = 0x7f0200a5;
		public static final int title_more_choosed = 0x7f0200a6;
		public static final int title_msg = 0x7f0200a7;
		public static final int title_msg_choosed = 0x7f0200a8;
		public static final int transparent = 0x7f0200a9;
		public static final int user = 0x7f0200aa;
		public static final int user_delete = 0x7f0200ab;
		public static final int user_item_bg = 0x7f0200ac;
		public static final int user_item_choosed_bg = 0x7f0200ad;
	}
	public static final class id {
		public static final int LinearLayout_btn = 0x7f080002;
		public static final int LinearLayout_pad = 0x7f080004;
		/**
		 * 取消按钮
		 */
		public static final int mail_cancel = 0x7f080005;
		/**
		 * 发送按钮
		 */
		public static final int mail_send = 0x7f080003;
		public static final int msg = 0x7f080001;
		/**
		 * 回复人Mail地址
		 */
		public static final int sender = 0x7f080000;
	}
	public static final class layout {
		public static final int dcn_layout_progress = 0x7f030000;
		public static final int layout_progress = 0x7f030001;
		/**
		 * 邮件布局
		 */
		public static final int mail = 0x7f030002;
	}
	public static final class raw {
		public static final int module = 0x7f040000;
	}
	public static final class string {
		public static final int app_name = 0x7f060000;
		public static final int back_title= 0x7f06000a;
		public static final int btn = 0x7f06000e;
		public static final int cancel = 0x7f06000d;
		public static final int click_back = 0x7f06000b;
		public static final int download_fail = 0x7f060012;
		public static final int loading = 0x7f060006;
		public static final int login_cancel = 0x7f060002;
		public static final int login_errl = 0x7f060004;
		public static final int login_netfail = 0x7f060003;
		public static final int login_success = 0x7f060001;
		public static final int logining = 0x7f060005;
		public static final int mail_1 = 0x7f060013;
		public static final int mail_2 = 0x7f060014;
		public static final int mail_3 = 0x7f060015;
		public static final int mail_4 = 0x7f060016;
		public static final int no_gles = 0x7f060008;
		public static final int no_simulator = 0x7f060007;
		public static final int no_space = 0x7f060011;
		public static final int ok = 0x7f06000c;
		public static final int quit_game = 0x7f060009;
		public static final int relogin = 0x7f06000f;
		public static final int update = 0x7f060010;
		public static final int wifiError = 0x7f060017;
	}
	public static final class style {
		public static final int FloatingWindowStyle = 0x7f070004;
		public static final int dcn_Activity_Transparent = 0x7f070003;
		public static final int dcn_dialog_login = 0x7f070000;
		public static final int dcn_dialog_waiting = 0x7f070001;
		public static final int dcn_progress_loading = 0x7f070002;
	}
}
