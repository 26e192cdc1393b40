package net.wellavik.launcher.presentation;

// Resource ids of this module, each named after its hexadecimal value.
public final class ViewIds {
  /**
   * Each value equals its name read as hexadecimal: 0x7f0a0098 = 2131361944. The leading 0x7f and
   * the 0x0a in the next byte are shared by every id here; only the low 16 bits differ.
   */
  public static final int id7f0a0098 = 2131361944;

  /**
   * Names and values must stay in step, so renaming one without changing the other breaks the
   * pattern every entry keeps.
   */
  public static final int id7f0a00ab = 2131361963;

  public static final int id7f0a00b4 = 2131361972;

  public static final int id7f0a00ce = 2131361998;

  public static final int id7f0a00d4 = 2131362004;

  public static final int id7f0a00d6 = 2131362006;

  public static final int id7f0a00de = 2131362014;

  public static final int id7f0a00e0 = 2131362016;

  public static final int id7f0a00e7 = 2131362023;

  public static final int id7f0a00e8 = 2131362024;

  public static final int id7f0a00f8 = 2131362040;

  public static final int id7f0a00fd = 2131362045;

  public static final int id7f0a00fe = 2131362046;

  public static final int id7f0a00ff = 2131362047;

  public static final int id7f0a0102 = 2131362050;

  public static final int id7f0a0103 = 2131362051;

  public static final int id7f0a0107 = 2131362055;

  public static final int id7f0a0111 = 2131362065;

  public static final int id7f0a0115 = 2131362069;

  public static final int id7f0a0118 = 2131362072;

  public static final int id7f0a0119 = 2131362073;

  public static final int id7f0a0121 = 2131362081;

  public static final int id7f0a0124 = 2131362084;

  public static final int id7f0a0126 = 2131362086;

  public static final int id7f0a0127 = 2131362087;

  public static final int id7f0a0129 = 2131362089;

  public static final int id7f0a0132 = 2131362098;

  public static final int id7f0a0134 = 2131362100;

  /**
   * Entries are kept in ascending order of value, so a new id goes where its hexadecimal suffix
   * sorts.
   */
  public static final int id7f0a0170 = 2131362160;

  public static final int id7f0a017a = 2131362170;

  public static final int id7f0a018d = 2131362189;

  public static final int id7f0a01ae = 2131362222;

  public static final int id7f0a01c3 = 2131362243;

  public static final int id7f0a01d1 = 2131362257;

  public static final int id7f0a01d2 = 2131362258;

  public static final int id7f0a01df = 2131362271;

  public static final int id7f0a01e1 = 2131362273;

  public static final int id7f0a01ea = 2131362282;

  public static final int id7f0a0203 = 2131362307;

  public static final int id7f0a0211 = 2131362321;

  public static final int id7f0a022a = 2131362346;

  public static final int id7f0a022b = 2131362347;

  public static final int id7f0a0243 = 2131362371;

  public static final int id7f0a0252 = 2131362386;

  public static final int id7f0a0255 = 2131362389;

  public static final int id7f0a025b = 2131362395;

  public static final int id7f0a0262 = 2131362402;

  public static final int id7f0a0268 = 2131362408;

  public static final int id7f0a026c = 2131362412;

  public static final int id7f0a026e = 2131362414;

  public static final int id7f0a02a0 = 2131362464;

  public static final int id7f0a02a1 = 2131362465;

  public static final int id7f0a02bc = 2131362492;

  public static final int id7f0a02d5 = 2131362517;

  public static final int id7f0a02e8 = 2131362536;

  public static final int id7f0a02f0 = 2131362544;

  public static final int id7f0a0303 = 2131362563;

  public static final int id7f0a0309 = 2131362569;

  public static final int id7f0a030a = 2131362570;

  public static final int id7f0a0316 = 2131362582;

  public static final int id7f0a031a = 2131362586;

  public static final int id7f0a031c = 2131362588;

  public static final int id7f0a031d = 2131362589;

  public static final int id7f0a031e = 2131362590;

  public static final int id7f0a031f = 2131362591;

  public static final int id7f0a0320 = 2131362592;

  public static final int id7f0a0321 = 2131362593;

  public static final int id7f0a032f = 2131362607;

  public static final int id7f0a0332 = 2131362610;

  public static final int id7f0a0333 = 2131362611;

  public static final int id7f0a0353 = 2131362643;

  public static final int id7f0a0354 = 2131362644;

  public static final int id7f0a0378 = 2131362680;

  public static final int id7f0a037a = 2131362682;

  public static final int id7f0a0381 = 2131362689;

  public static final int id7f0a038b = 2131362699;

  public static final int id7f0a038c = 2131362700;

  public static final int id7f0a038d = 2131362701;

  public static final int id7f0a038f = 2131362703;

  public static final int id7f0a03a9 = 2131362729;

  public static final int id7f0a03aa = 2131362730;

  public static final int id7f0a03ab = 2131362731;

  public static final int id7f0a03ae = 2131362734;

  public static final int id7f0a03af = 2131362735;

  public static final int id7f0a03b0 = 2131362736;

  public static final int id7f0a03b1 = 2131362737;

  public static final int id7f0a03b2 = 2131362738;

  public static final int id7f0a03b3 = 2131362739;

  public static final int id7f0a03b4 = 2131362740;

  public static final int id7f0a03b5 = 2131362741;

  public static final int id7f0a03b6 = 2131362742;

  public static final int id7f0a03c5 = 2131362757;

  public static final int id7f0a03dd = 2131362781;

  public static final int id7f0a03de = 2131362782;

  public static final int id7f0a03ed = 2131362797;

  public static final int id7f0a041c = 2131362844;

  public static final int id7f0a0423 = 2131362851;

  public static final int id7f0a0450 = 2131362896;

  public static final int id7f0a049c = 2131362972;

  public static final int id7f0a049d = 2131362973;

  public static final int id7f0a049e = 2131362974;

  public static final int id7f0a049f = 2131362975;

  public static final int id7f0a04a1 = 2131362977;

  public static final int id7f0a04a8 = 2131362984;

  public static final int id7f0a04aa = 2131362986;

  public static final int id7f0a04b2 = 2131362994;

  public static final int id7f0a04ba = 2131363002;

  public static final int id7f0a04d8 = 2131363032;

  public static final int id7f0a04dc = 2131363036;

  public static final int id7f0a04e4 = 2131363044;

  public static final int id7f0a04f1 = 2131363057;

  public static final int id7f0a0503 = 2131363075;

  public static final int id7f0a0509 = 2131363081;

  public static final int id7f0a050c = 2131363084;

  public static final int id7f0a0512 = 2131363090;

  public static final int id7f0a051c = 2131363100;

  public static final int id7f0a0520 = 2131363104;

  public static final int id7f0a0521 = 2131363105;

  public static final int id7f0a0522 = 2131363106;

  public static final int id7f0a0529 = 2131363113;

  public static final int id7f0a0532 = 2131363122;

  public static final int id7f0a0533 = 2131363123;

  public static final int id7f0a0534 = 2131363124;

  public static final int id7f0a053b = 2131363131;

  public static final int id7f0a0548 = 2131363144;

  public static final int id7f0a056c = 2131363180;

  public static final int id7f0a057a = 2131363194;

  public static final int id7f0a057b = 2131363195;

  public static final int id7f0a0583 = 2131363203;

  public static final int id7f0a0589 = 2131363209;

  public static final int id7f0a05ea = 2131363306;

  public static final int id7f0a0626 = 2131363366;

  public static final int id7f0a065b = 2131363419;

  public static final int id7f0a065d = 2131363421;

  public static final int id7f0a0664 = 2131363428;

  public static final int id7f0a0665 = 2131363429;

  public static final int id7f0a0666 = 2131363430;

  public static final int id7f0a0667 = 2131363431;

  public static final int id7f0a0668 = 2131363432;

  public static final int id7f0a0669 = 2131363433;

  public static final int id7f0a066b = 2131363435;

  public static final int id7f0a067a = 2131363450;

  public static final int id7f0a0684 = 2131363460;

  public static final int id7f0a068f = 2131363471;

  public static final int id7f0a0692 = 2131363474;

  public static final int id7f0a0693 = 2131363475;

  public static final int id7f0a069e = 2131363486;

  public static final int id7f0a06d6 = 2131363542;

  public static final int id7f0a0719 = 2131363609;

  public static final int id7f0a071a = 2131363610;

  public static final int id7f0a0721 = 2131363617;

  public static final int id7f0a074a = 2131363658;

  public static final int id7f0a0754 = 2131363668;

  public static final int id7f0a0766 = 2131363686;

  public static final int id7f0a076f = 2131363695;

  public static final int id7f0a0778 = 2131363704;

  public static final int id7f0a077d = 2131363709;

  public static final int id7f0a0783 = 2131363715;

  public static final int id7f0a0786 = 2131363718;

  public static final int id7f0a0787 = 2131363719;

  public static final int id7f0a0788 = 2131363720;

  public static final int id7f0a0789 = 2131363721;

  public static final int id7f0a078a = 2131363722;

  public static final int id7f0a078b = 2131363723;

  public static final int id7f0a079a = 2131363738;

  public static final int id7f0a079b = 2131363739;

  public static final int id7f0a079c = 2131363740;

  public static final int id7f0a079d = 2131363741;

  public static final int id7f0a079f = 2131363743;

  public static final int id7f0a07cd = 2131363789;

  public static final int id7f0a07d6 = 2131363798;

  public static final int id7f0a07d9 = 2131363801;

  public static final int id7f0a07de = 2131363806;

  public static final int id7f0a07e3 = 2131363811;

  public static final int id7f0a0805 = 2131363845;

  public static final int id7f0a0806 = 2131363846;

  public static final int id7f0a0809 = 2131363849;

  public static final int id7f0a080a = 2131363850;

  public static final int id7f0a080c = 2131363852;

  /**
   * The largest id here is 0x7f0a082c = 2131363884, which means the low 16 bits are 0x082c = 2092.
   */
  public static final int id7f0a082c = 2131363884;
  public static final int discussion_type_button = R.id.discussion_type_button;
  public static final int discussion_types = R.id.discussion_types;
  public static final int close_button = R.id.close_button;
  public static final int curved_view = R.id.curved_view;
  public static final int bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;
}
