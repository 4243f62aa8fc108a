package com.example.mitrapu;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg1=0x7f020001;
        public static final int help=0x7f020002;
        public static final int hostels=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int police=0x7f020005;
        public static final int pu=0x7f020006;
    }
    public static final class id {
        public static final int action_decline=0x7f08001f;
        public static final int action_more=0x7f080020;
        public static final int action_update=0x7f08001e;
        public static final int btn_dec=0x7f080006;
        public static final int btn_sms=0x7f080001;
        public static final int button1=0x7f080016;
        public static final int editNum1=0x7f080013;
        public static final int editNum2=0x7f080014;
        public static final int editNum3=0x7f080015;
        public static final int editPwd=0x7f08001a;
        public static final int editPwd_dec=0x7f080005;
        public static final int editText1=0x7f080017;
        public static final int editText2=0x7f080018;
        public static final int editText3=0x7f080019;
        public static final int editText4=0x7f08001b;
        public static final int editText5=0x7f08001c;
        public static final int editText6=0x7f08001d;
        public static final int imageView1=0x7f08000b;
        public static final int imageView2=0x7f08000d;
        public static final int imageView3=0x7f08000f;
        public static final int imageView4=0x7f080011;
        public static final int img_pp=0x7f080000;
        public static final int img_pwd_pu=0x7f080003;
        public static final int listData=0x7f080012;
        public static final int ln_help=0x7f08000c;
        public static final int ln_hostel=0x7f080010;
        public static final int ln_instit=0x7f08000e;
        public static final int ln_police=0x7f08000a;
        public static final int textView1=0x7f080004;
        public static final int txtAddr=0x7f080008;
        public static final int txtName=0x7f080007;
        public static final int txtNum=0x7f080009;
        public static final int txt_pwd=0x7f080002;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int decline=0x7f030001;
        public static final int list_adapter=0x7f030002;
        public static final int moreinfo=0x7f030003;
        public static final int police_activity=0x7f030004;
        public static final int updateinfo=0x7f030005;
        public static final int userregister=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
