package com.crystal.lab.koreanidiom;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorAccent=0x7f050033;
    public static int colorPrimary=0x7f050034;
    public static int colorPrimaryDark=0x7f050035;
    public static int ic_launcher_background=0x7f050066;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_forward_24dp=0x7f07008f;
    public static int ic_launcher_foreground=0x7f070091;
    public static int ic_logo=0x7f070092;
  }

  public static final class id {
    private id() {}

    public static int app_name=0x7f080051;
    public static int contents_text_view=0x7f080088;
    public static int copyright=0x7f08008c;
    public static int imageView=0x7f0800e9;
    public static int mean_ad=0x7f080119;
    public static int mean_toolbar=0x7f08011a;
    public static int search_ad=0x7f08018a;
    public static int search_contents=0x7f08018f;
    public static int search_list=0x7f080192;
    public static int search_result=0x7f080195;
    public static int search_toolbar=0x7f080197;
    public static int search_word=0x7f080199;
    public static int text_input_edit_text=0x7f0801da;
    public static int text_input_layout=0x7f0801dd;
    public static int word=0x7f08020c;
    public static int word_text_view=0x7f08020d;
  }

  public static final class layout {
    private layout() {}

    public static int intro_activity=0x7f0b0031;
    public static int mean_activity=0x7f0b0045;
    public static int search_activity=0x7f0b006c;
    public static int search_item_view=0x7f0b006d;
  }

  public static final class menu {
    private menu() {}

    public static int search_menu=0x7f0d0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0e0000;
    public static int ic_launcher_round=0x7f0e0001;
  }

  public static final class string {
    private string() {}

    public static int app_name=0x7f10001c;
    public static int back_pressed=0x7f10001e;
    public static int copyright=0x7f100032;
    public static int logo=0x7f100047;
    public static int result_all=0x7f1000b1;
    public static int result_only=0x7f1000b2;
    public static int search_contents=0x7f1000b3;
    public static int search_word=0x7f1000b5;
  }

  public static final class style {
    private style() {}

    public static int ActionBarTheme=0x7f110000;
    public static int AppTheme=0x7f11000c;
  }

  public static final class xml {
    private xml() {}

    public static int data_extraction_rules=0x7f130000;
  }
}
