package info.jalletor.android.makarem.manasek;

public final class R {
    public static final class array {
        public static final int font_list=0x7f070000;
        public static final int font_list_farsi=0x7f070001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int divider=0x7f050003;
        public static final int main_background=0x7f050000;
        public static final int selected_text=0x7f050001;
        public static final int text_back1=0x7f050004;
        public static final int text_color=0x7f050002;
    }
    public static final class drawable {
        public static final int about1=0x7f020000;
        public static final int about2=0x7f020001;
        public static final int body=0x7f020002;
        public static final int bottom=0x7f020003;
        public static final int close1=0x7f020004;
        public static final int close2=0x7f020005;
        public static final int content_item_selector=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int light_color_gradient=0x7f020008;
        public static final int list1=0x7f020009;
        public static final int list2=0x7f02000a;
        public static final int main=0x7f02000b;
        public static final int main_about_selector=0x7f02000c;
        public static final int main_close_selector=0x7f02000d;
        public static final int main_content_selector=0x7f02000e;
        public static final int main_search_selector=0x7f02000f;
        public static final int persian_check=0x7f020010;
        public static final int popupback=0x7f020011;
        public static final int popupclose=0x7f020012;
        public static final int popuphome=0x7f020013;
        public static final int popupsearch=0x7f020014;
        public static final int search1=0x7f020015;
        public static final int search2=0x7f020016;
        public static final int setting=0x7f020017;
        public static final int setting_reshape=0x7f020018;
        public static final int sms=0x7f020019;
        public static final int splashscreen=0x7f02001a;
        public static final int text_size_setting=0x7f02001b;
        public static final int top=0x7f02001c;
    }
    public static final class id {
        public static final int SplashImageView=0x7f080032;
        public static final int TableLayout1=0x7f08001b;
        public static final int TheSplashLayout=0x7f080031;
        public static final int about_btn=0x7f080021;
        public static final int about_content1=0x7f080001;
        public static final int about_content2=0x7f080002;
        public static final int about_content3=0x7f080003;
        public static final int about_content4=0x7f080004;
        public static final int about_parent=0x7f080000;
        public static final int close_btn=0x7f080020;
        public static final int conten=0x7f080019;
        public static final int content_btn=0x7f08001e;
        public static final int content_parent=0x7f080005;
        public static final int custom_menu_item_icon=0x7f080014;
        public static final int custom_menu_table=0x7f080015;
        public static final int dialog_search_btn=0x7f080026;
        public static final int eight=0x7f08000d;
        public static final int eleven=0x7f080010;
        public static final int five=0x7f08000a;
        public static final int font_name=0x7f08002b;
        public static final int four=0x7f080009;
        public static final int fourteen=0x7f080013;
        public static final int leaf_parent=0x7f080016;
        public static final int lock_screen_set=0x7f08002e;
        public static final int lock_screen_text=0x7f08002f;
        public static final int nine=0x7f08000e;
        public static final int no_reshape=0x7f080024;
        public static final int number=0x7f080017;
        public static final int one=0x7f080006;
        public static final int parent=0x7f080027;
        public static final int prev_txt=0x7f08002a;
        public static final int preview_text=0x7f080029;
        public static final int problem=0x7f080018;
        public static final int radio_group=0x7f080022;
        public static final int search_btn=0x7f08001d;
        public static final int search_txt_box=0x7f080025;
        public static final int seek=0x7f08002c;
        public static final int setting_reshape=0x7f08002d;
        public static final int seven=0x7f08000c;
        public static final int six=0x7f08000b;
        public static final int spinner_txt=0x7f080030;
        public static final int tableRow1=0x7f08001c;
        public static final int tableRow2=0x7f08001f;
        public static final int ten=0x7f08000f;
        public static final int thirteen=0x7f080012;
        public static final int three=0x7f080008;
        public static final int tittle12=0x7f08001a;
        public static final int top=0x7f080028;
        public static final int twelve=0x7f080011;
        public static final int two=0x7f080007;
        public static final int yes_reshape=0x7f080023;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int content_layout=0x7f030001;
        public static final int custom_menu_item=0x7f030002;
        public static final int custom_menu_layout=0x7f030003;
        public static final int leaf_layout=0x7f030004;
        public static final int list_item1=0x7f030005;
        public static final int main=0x7f030006;
        public static final int persian_check_layout=0x7f030007;
        public static final int search_dialog_layout=0x7f030008;
        public static final int search_list_layout=0x7f030009;
        public static final int setting_layout=0x7f03000a;
        public static final int spinner_lay=0x7f03000b;
        public static final int splash=0x7f03000c;
    }
    public static final class string {
        public static final int about1=0x7f060014;
        public static final int about2=0x7f060016;
        public static final int app_name=0x7f060001;
        public static final int content_btn_txt=0x7f060003;
        public static final int content_eight=0x7f06000b;
        public static final int content_eleven=0x7f06000e;
        public static final int content_five=0x7f060008;
        public static final int content_four=0x7f060007;
        public static final int content_fourteen=0x7f060011;
        public static final int content_nine=0x7f06000c;
        public static final int content_one=0x7f060004;
        public static final int content_seven=0x7f06000a;
        public static final int content_six=0x7f060009;
        public static final int content_ten=0x7f06000d;
        public static final int content_thirteen=0x7f060010;
        public static final int content_three=0x7f060006;
        public static final int content_twelve=0x7f06000f;
        public static final int content_two=0x7f060005;
        public static final int dash=0x7f060013;
        public static final int empty=0x7f060019;
        public static final int font_setting=0x7f06001a;
        public static final int h=0x7f06001c;
        public static final int hello=0x7f060000;
        public static final int leaf=0x7f060012;
        public static final int link1=0x7f060015;
        public static final int link2=0x7f060017;
        public static final int lock_screen_setting=0x7f06001b;
        public static final int persian=0x7f060018;
        public static final int search_btn_txt=0x7f060002;
    }
    public static final class xml {
        public static final int searchable=0x7f040000;
    }
}
