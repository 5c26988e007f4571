package com.telrifen.youxuan;

public final class R {

	public static final class anim {
		public static final int anim_marquee_in = 0x7f040000;
		public static final int anim_marquee_out = 0x7f040001;
		public static final int dialog_enter = 0x7f040002;
		public static final int dialog_exit = 0x7f040003;
	}

	public static final class attr {

		public static final int matProg_progressIndeterminate = 0x7f010000;

		public static final int matProg_barColor = 0x7f010001;

		public static final int matProg_rimColor = 0x7f010002;

		public static final int matProg_rimWidth = 0x7f010003;

		public static final int matProg_spinSpeed = 0x7f010004;

		public static final int matProg_barSpinCycleTime = 0x7f010005;

		public static final int matProg_circleRadius = 0x7f010006;

		public static final int matProg_fillRadius = 0x7f010007;

		public static final int matProg_barWidth = 0x7f010008;

		public static final int matProg_linearProgress = 0x7f010009;

		public static final int layoutManager = 0x7f01000a;

		public static final int spanCount = 0x7f01000b;

		public static final int reverseLayout = 0x7f01000c;

		public static final int stackFromEnd = 0x7f01000d;

		public static final int iconn = 0x7f01000e;

		public static final int colorr = 0x7f01000f;

		public static final int text = 0x7f010010;

		public static final int text_size = 0x7f010011;

		public static final int border_thickness = 0x7f010012;

		public static final int border_inside_color = 0x7f010013;

		public static final int border_outside_color = 0x7f010014;

		public static final int civ_border_width = 0x7f010015;

		public static final int civ_border_color = 0x7f010016;

		public static final int civ_border_overlay = 0x7f010017;

		public static final int civ_fill_color = 0x7f010018;

		public static final int scrollableChildId = 0x7f010019;

		public static final int mvInterval = 0x7f01001a;

		public static final int mvAnimDuration = 0x7f01001b;

		public static final int mvTextSize = 0x7f01001c;

		public static final int mvTextColor = 0x7f01001d;

		public static final int mvGravity = 0x7f01001e;

		public static final int horizontal_spacing = 0x7f01001f;

		public static final int vertical_spacing = 0x7f010020;

		public static final int auto_select_effect = 0x7f010021;

		public static final int max_select = 0x7f010022;

		public static final int gravity = 0x7f010023;
	}

	public static final class color {
		public static final int gray = 0x7f050001;

		public static final int white = 0x7f050000;
	}

	public static final class dimen {

		public static final int x1 = 0x7f060000;

		public static final int x2 = 0x7f060001;

		public static final int x3 = 0x7f060002;

		public static final int x4 = 0x7f060003;

		public static final int x5 = 0x7f060004;

		public static final int x6 = 0x7f060005;

		public static final int x7 = 0x7f060006;

		public static final int x8 = 0x7f060007;

		public static final int x9 = 0x7f060008;

		public static final int x10 = 0x7f060009;

		public static final int x11 = 0x7f06000a;

		public static final int x12 = 0x7f06000b;

		public static final int x13 = 0x7f06000c;

		public static final int x14 = 0x7f06000d;

		public static final int x15 = 0x7f06000e;

		public static final int x16 = 0x7f06000f;

		public static final int x17 = 0x7f060010;

		public static final int x18 = 0x7f060011;

		public static final int x19 = 0x7f060012;

		public static final int x20 = 0x7f060013;

		public static final int x21 = 0x7f060014;

		public static final int x22 = 0x7f060015;

		public static final int x23 = 0x7f060016;

		public static final int x24 = 0x7f060017;

		public static final int x25 = 0x7f060018;

		public static final int x26 = 0x7f060019;

		public static final int x27 = 0x7f06001a;

		public static final int x28 = 0x7f06001b;

		public static final int x29 = 0x7f06001c;

		public static final int x30 = 0x7f06001d;

		public static final int x31 = 0x7f06001e;

		public static final int x32 = 0x7f06001f;

		public static final int x33 = 0x7f060020;

		public static final int x34 = 0x7f060021;

		public static final int x35 = 0x7f060022;

		public static final int x36 = 0x7f060023;

		public static final int x37 = 0x7f060024;

		public static final int x38 = 0x7f060025;

		public static final int x39 = 0x7f060026;

		public static final int x40 = 0x7f060027;

		public static final int x41 = 0x7f060028;

		public static final int x42 = 0x7f060029;

		public static final int x43 = 0x7f06002a;

		public static final int x44 = 0x7f06002b;

		public static final int x45 = 0x7f06002c;

		public static final int x46 = 0x7f06002d;

		public static final int x47 = 0x7f06002e;

		public static final int x48 = 0x7f06002f;

		public static final int x49 = 0x7f060030;

		public static final int x50 = 0x7f060031;

		public static final int x51 = 0x7f060032;

		public static final int x52 = 0x7f060033;

		public static final int x53 = 0x7f060034;

		public static final int x54 = 0x7f060035;

		public static final int x55 = 0x7f060036;

		public static final int x56 = 0x7f060037;

		public static final int x57 = 0x7f060038;

		public static final int x58 = 0x7f060039;

		public static final int x59 = 0x7f06003a;

		public static final int x60 = 0x7f06003b;

		public static final int x61 = 0x7f06003c;

		public static final int x62 = 0x7f06003d;

		public static final int x63 = 0x7f06003e;

		public static final int x64 = 0x7f06003f;

		public static final int x65 = 0x7f060040;

		public static final int x66 = 0x7f060041;

		public static final int x67 = 0x7f060042;

		public static final int x68 = 0x7f060043;

		public static final int x69 = 0x7f060044;

		public static final int x70 = 0x7f060045;

		public static final int x71 = 0x7f060046;

		public static final int x72 = 0x7f060047;

		public static final int x73 = 0x7f060048;

		public static final int x74 = 0x7f060049;

		public static final int x75 = 0x7f06004a;

		public static final int x76 = 0x7f06004b;

		public static final int x77 = 0x7f06004c;

		public static final int x78 = 0x7f06004d;

		public static final int x79 = 0x7f06004e;

		public static final int x80 = 0x7f06004f;

		public static final int x81 = 0x7f060050;

		public static final int x82 = 0x7f060051;

		public static final int x83 = 0x7f060052;

		public static final int x84 = 0x7f060053;

		public static final int x85 = 0x7f060054;

		public static final int x86 = 0x7f060055;

		public static final int x87 = 0x7f060056;

		public static final int x88 = 0x7f060057;

		public static final int x89 = 0x7f060058;

		public static final int x90 = 0x7f060059;

		public static final int x91 = 0x7f06005a;

		public static final int x92 = 0x7f06005b;

		public static final int x93 = 0x7f06005c;

		public static final int x94 = 0x7f06005d;

		public static final int x95 = 0x7f06005e;

		public static final int x96 = 0x7f06005f;

		public static final int x97 = 0x7f060060;

		public static final int x98 = 0x7f060061;

		public static final int x99 = 0x7f060062;

		public static final int x100 = 0x7f060063;

		public static final int x101 = 0x7f060064;

		public static final int x102 = 0x7f060065;

		public static final int x103 = 0x7f060066;

		public static final int x104 = 0x7f060067;

		public static final int x105 = 0x7f060068;

		public static final int x106 = 0x7f060069;

		public static final int x107 = 0x7f06006a;

		public static final int x108 = 0x7f06006b;

		public static final int x109 = 0x7f06006c;

		public static final int x110 = 0x7f06006d;

		public static final int x111 = 0x7f06006e;

		public static final int x112 = 0x7f06006f;

		public static final int x113 = 0x7f060070;

		public static final int x114 = 0x7f060071;

		public static final int x115 = 0x7f060072;

		public static final int x116 = 0x7f060073;

		public static final int x117 = 0x7f060074;

		public static final int x118 = 0x7f060075;

		public static final int x119 = 0x7f060076;

		public static final int x120 = 0x7f060077;

		public static final int x121 = 0x7f060078;

		public static final int x122 = 0x7f060079;

		public static final int x123 = 0x7f06007a;

		public static final int x124 = 0x7f06007b;

		public static final int x125 = 0x7f06007c;

		public static final int x126 = 0x7f06007d;

		public static final int x127 = 0x7f06007e;

		public static final int x128 = 0x7f06007f;

		public static final int x129 = 0x7f060080;

		public static final int x130 = 0x7f060081;

		public static final int x131 = 0x7f060082;

		public static final int x132 = 0x7f060083;

		public static final int x133 = 0x7f060084;

		public static final int x134 = 0x7f060085;

		public static final int x135 = 0x7f060086;

		public static final int x136 = 0x7f060087;

		public static final int x137 = 0x7f060088;

		public static final int x138 = 0x7f060089;

		public static final int x139 = 0x7f06008a;

		public static final int x140 = 0x7f06008b;

		public static final int x141 = 0x7f06008c;

		public static final int x142 = 0x7f06008d;

		public static final int x143 = 0x7f06008e;

		public static final int x144 = 0x7f06008f;

		public static final int x145 = 0x7f060090;

		public static final int x146 = 0x7f060091;

		public static final int x147 = 0x7f060092;

		public static final int x148 = 0x7f060093;

		public static final int x149 = 0x7f060094;

		public static final int x150 = 0x7f060095;

		public static final int x151 = 0x7f060096;

		public static final int x152 = 0x7f060097;

		public static final int x153 = 0x7f060098;

		public static final int x154 = 0x7f060099;

		public static final int x155 = 0x7f06009a;

		public static final int x156 = 0x7f06009b;

		public static final int x157 = 0x7f06009c;

		public static final int x158 = 0x7f06009d;

		public static final int x159 = 0x7f06009e;

		public static final int x160 = 0x7f06009f;

		public static final int x161 = 0x7f0600a0;

		public static final int x162 = 0x7f0600a1;

		public static final int x163 = 0x7f0600a2;

		public static final int x164 = 0x7f0600a3;

		public static final int x165 = 0x7f0600a4;

		public static final int x166 = 0x7f0600a5;

		public static final int x167 = 0x7f0600a6;

		public static final int x168 = 0x7f0600a7;

		public static final int x169 = 0x7f0600a8;

		public static final int x170 = 0x7f0600a9;

		public static final int x171 = 0x7f0600aa;

		public static final int x172 = 0x7f0600ab;

		public static final int x173 = 0x7f0600ac;

		public static final int x174 = 0x7f0600ad;

		public static final int x175 = 0x7f0600ae;

		public static final int x176 = 0x7f0600af;

		public static final int x177 = 0x7f0600b0;

		public static final int x178 = 0x7f0600b1;

		public static final int x179 = 0x7f0600b2;

		public static final int x180 = 0x7f0600b3;

		public static final int x181 = 0x7f0600b4;

		public static final int x182 = 0x7f0600b5;

		public static final int x183 = 0x7f0600b6;

		public static final int x184 = 0x7f0600b7;

		public static final int x185 = 0x7f0600b8;

		public static final int x186 = 0x7f0600b9;

		public static final int x187 = 0x7f0600ba;

		public static final int x188 = 0x7f0600bb;

		public static final int x189 = 0x7f0600bc;

		public static final int x190 = 0x7f0600bd;

		public static final int x191 = 0x7f0600be;

		public static final int x192 = 0x7f0600bf;

		public static final int x193 = 0x7f0600c0;

		public static final int x194 = 0x7f0600c1;

		public static final int x195 = 0x7f0600c2;

		public static final int x196 = 0x7f0600c3;

		public static final int x197 = 0x7f0600c4;

		public static final int x198 = 0x7f0600c5;

		public static final int x199 = 0x7f0600c6;

		public static final int x200 = 0x7f0600c7;

		public static final int x201 = 0x7f0600c8;

		public static final int x202 = 0x7f0600c9;

		public static final int x203 = 0x7f0600ca;

		public static final int x204 = 0x7f0600cb;

		public static final int x205 = 0x7f0600cc;

		public static final int x206 = 0x7f0600cd;

		public static final int x207 = 0x7f0600ce;

		public static final int x208 = 0x7f0600cf;

		public static final int x209 = 0x7f0600d0;

		public static final int x210 = 0x7f0600d1;

		public static final int x211 = 0x7f0600d2;

		public static final int x212 = 0x7f0600d3;

		public static final int x213 = 0x7f0600d4;

		public static final int x214 = 0x7f0600d5;

		public static final int x215 = 0x7f0600d6;

		public static final int x216 = 0x7f0600d7;

		public static final int x217 = 0x7f0600d8;

		public static final int x218 = 0x7f0600d9;

		public static final int x219 = 0x7f0600da;

		public static final int x220 = 0x7f0600db;

		public static final int x221 = 0x7f0600dc;

		public static final int x222 = 0x7f0600dd;

		public static final int x223 = 0x7f0600de;

		public static final int x224 = 0x7f0600df;

		public static final int x225 = 0x7f0600e0;

		public static final int x226 = 0x7f0600e1;

		public static final int x227 = 0x7f0600e2;

		public static final int x228 = 0x7f0600e3;

		public static final int x229 = 0x7f0600e4;

		public static final int x230 = 0x7f0600e5;

		public static final int x231 = 0x7f0600e6;

		public static final int x232 = 0x7f0600e7;

		public static final int x233 = 0x7f0600e8;

		public static final int x234 = 0x7f0600e9;

		public static final int x235 = 0x7f0600ea;

		public static final int x236 = 0x7f0600eb;

		public static final int x237 = 0x7f0600ec;

		public static final int x238 = 0x7f0600ed;

		public static final int x239 = 0x7f0600ee;

		public static final int x240 = 0x7f0600ef;

		public static final int x241 = 0x7f0600f0;

		public static final int x242 = 0x7f0600f1;

		public static final int x243 = 0x7f0600f2;

		public static final int x244 = 0x7f0600f3;

		public static final int x245 = 0x7f0600f4;

		public static final int x246 = 0x7f0600f5;

		public static final int x247 = 0x7f0600f6;

		public static final int x248 = 0x7f0600f7;

		public static final int x249 = 0x7f0600f8;

		public static final int x250 = 0x7f0600f9;

		public static final int x251 = 0x7f0600fa;

		public static final int x252 = 0x7f0600fb;

		public static final int x253 = 0x7f0600fc;

		public static final int x254 = 0x7f0600fd;

		public static final int x255 = 0x7f0600fe;

		public static final int x256 = 0x7f0600ff;

		public static final int x257 = 0x7f060100;

		public static final int x258 = 0x7f060101;

		public static final int x259 = 0x7f060102;

		public static final int x260 = 0x7f060103;

		public static final int x261 = 0x7f060104;

		public static final int x262 = 0x7f060105;

		public static final int x263 = 0x7f060106;

		public static final int x264 = 0x7f060107;

		public static final int x265 = 0x7f060108;

		public static final int x266 = 0x7f060109;

		public static final int x267 = 0x7f06010a;

		public static final int x268 = 0x7f06010b;

		public static final int x269 = 0x7f06010c;

		public static final int x270 = 0x7f06010d;

		public static final int x271 = 0x7f06010e;

		public static final int x272 = 0x7f06010f;

		public static final int x273 = 0x7f060110;

		public static final int x274 = 0x7f060111;

		public static final int x275 = 0x7f060112;

		public static final int x276 = 0x7f060113;

		public static final int x277 = 0x7f060114;

		public static final int x278 = 0x7f060115;

		public static final int x279 = 0x7f060116;

		public static final int x280 = 0x7f060117;

		public static final int x281 = 0x7f060118;

		public static final int x282 = 0x7f060119;

		public static final int x283 = 0x7f06011a;

		public static final int x284 = 0x7f06011b;

		public static final int x285 = 0x7f06011c;

		public static final int x286 = 0x7f06011d;

		public static final int x287 = 0x7f06011e;

		public static final int x288 = 0x7f06011f;

		public static final int x289 = 0x7f060120;

		public static final int x290 = 0x7f060121;

		public static final int x291 = 0x7f060122;

		public static final int x292 = 0x7f060123;

		public static final int x293 = 0x7f060124;

		public static final int x294 = 0x7f060125;

		public static final int x295 = 0x7f060126;

		public static final int x296 = 0x7f060127;

		public static final int x297 = 0x7f060128;

		public static final int x298 = 0x7f060129;

		public static final int x299 = 0x7f06012a;

		public static final int x300 = 0x7f06012b;

		public static final int x301 = 0x7f06012c;

		public static final int x302 = 0x7f06012d;

		public static final int x303 = 0x7f06012e;

		public static final int x304 = 0x7f06012f;

		public static final int x305 = 0x7f060130;

		public static final int x306 = 0x7f060131;

		public static final int x307 = 0x7f060132;

		public static final int x308 = 0x7f060133;

		public static final int x309 = 0x7f060134;

		public static final int x310 = 0x7f060135;

		public static final int x311 = 0x7f060136;

		public static final int x312 = 0x7f060137;

		public static final int x313 = 0x7f060138;

		public static final int x314 = 0x7f060139;

		public static final int x315 = 0x7f06013a;

		public static final int x316 = 0x7f06013b;

		public static final int x317 = 0x7f06013c;

		public static final int x318 = 0x7f06013d;

		public static final int x319 = 0x7f06013e;

		public static final int x320 = 0x7f06013f;

		public static final int x321 = 0x7f060140;

		public static final int x322 = 0x7f060141;

		public static final int x323 = 0x7f060142;

		public static final int x324 = 0x7f060143;

		public static final int x325 = 0x7f060144;

		public static final int x326 = 0x7f060145;

		public static final int x327 = 0x7f060146;

		public static final int x328 = 0x7f060147;

		public static final int x329 = 0x7f060148;

		public static final int x330 = 0x7f060149;

		public static final int x331 = 0x7f06014a;

		public static final int x332 = 0x7f06014b;

		public static final int x333 = 0x7f06014c;

		public static final int x334 = 0x7f06014d;

		public static final int x335 = 0x7f06014e;

		public static final int x336 = 0x7f06014f;

		public static final int x337 = 0x7f060150;

		public static final int x338 = 0x7f060151;

		public static final int x339 = 0x7f060152;

		public static final int x340 = 0x7f060153;

		public static final int x341 = 0x7f060154;

		public static final int x342 = 0x7f060155;

		public static final int x343 = 0x7f060156;

		public static final int x344 = 0x7f060157;

		public static final int x345 = 0x7f060158;

		public static final int x346 = 0x7f060159;

		public static final int x347 = 0x7f06015a;

		public static final int x348 = 0x7f06015b;

		public static final int x349 = 0x7f06015c;

		public static final int x350 = 0x7f06015d;

		public static final int x351 = 0x7f06015e;

		public static final int x352 = 0x7f06015f;

		public static final int x353 = 0x7f060160;

		public static final int x354 = 0x7f060161;

		public static final int x355 = 0x7f060162;

		public static final int x356 = 0x7f060163;

		public static final int x357 = 0x7f060164;

		public static final int x358 = 0x7f060165;

		public static final int x359 = 0x7f060166;

		public static final int x360 = 0x7f060167;

		public static final int y1 = 0x7f060168;

		public static final int y2 = 0x7f060169;

		public static final int y3 = 0x7f06016a;

		public static final int y4 = 0x7f06016b;

		public static final int y5 = 0x7f06016c;

		public static final int y6 = 0x7f06016d;

		public static final int y7 = 0x7f06016e;

		public static final int y8 = 0x7f06016f;

		public static final int y9 = 0x7f060170;

		public static final int y10 = 0x7f060171;

		public static final int y11 = 0x7f060172;

		public static final int y12 = 0x7f060173;

		public static final int y13 = 0x7f060174;

		public static final int y14 = 0x7f060175;

		public static final int y15 = 0x7f060176;

		public static final int y16 = 0x7f060177;

		public static final int y17 = 0x7f060178;

		public static final int y18 = 0x7f060179;

		public static final int y19 = 0x7f06017a;

		public static final int y20 = 0x7f06017b;

		public static final int y21 = 0x7f06017c;

		public static final int y22 = 0x7f06017d;

		public static final int y23 = 0x7f06017e;

		public static final int y24 = 0x7f06017f;

		public static final int y25 = 0x7f060180;

		public static final int y26 = 0x7f060181;

		public static final int y27 = 0x7f060182;

		public static final int y28 = 0x7f060183;

		public static final int y29 = 0x7f060184;

		public static final int y30 = 0x7f060185;

		public static final int y31 = 0x7f060186;

		public static final int y32 = 0x7f060187;

		public static final int y33 = 0x7f060188;

		public static final int y34 = 0x7f060189;

		public static final int y35 = 0x7f06018a;

		public static final int y36 = 0x7f06018b;

		public static final int y37 = 0x7f06018c;

		public static final int y38 = 0x7f06018d;

		public static final int y39 = 0x7f06018e;

		public static final int y40 = 0x7f06018f;

		public static final int y41 = 0x7f060190;

		public static final int y42 = 0x7f060191;

		public static final int y43 = 0x7f060192;

		public static final int y44 = 0x7f060193;

		public static final int y45 = 0x7f060194;

		public static final int y46 = 0x7f060195;

		public static final int y47 = 0x7f060196;

		public static final int y48 = 0x7f060197;

		public static final int y49 = 0x7f060198;

		public static final int y50 = 0x7f060199;

		public static final int y51 = 0x7f06019a;

		public static final int y52 = 0x7f06019b;

		public static final int y53 = 0x7f06019c;

		public static final int y54 = 0x7f06019d;

		public static final int y55 = 0x7f06019e;

		public static final int y56 = 0x7f06019f;

		public static final int y57 = 0x7f0601a0;

		public static final int y58 = 0x7f0601a1;

		public static final int y59 = 0x7f0601a2;

		public static final int y60 = 0x7f0601a3;

		public static final int y61 = 0x7f0601a4;

		public static final int y62 = 0x7f0601a5;

		public static final int y63 = 0x7f0601a6;

		public static final int y64 = 0x7f0601a7;

		public static final int y65 = 0x7f0601a8;

		public static final int y66 = 0x7f0601a9;

		public static final int y67 = 0x7f0601aa;

		public static final int y68 = 0x7f0601ab;

		public static final int y69 = 0x7f0601ac;

		public static final int y70 = 0x7f0601ad;

		public static final int y71 = 0x7f0601ae;

		public static final int y72 = 0x7f0601af;

		public static final int y73 = 0x7f0601b0;

		public static final int y74 = 0x7f0601b1;

		public static final int y75 = 0x7f0601b2;

		public static final int y76 = 0x7f0601b3;

		public static final int y77 = 0x7f0601b4;

		public static final int y78 = 0x7f0601b5;

		public static final int y79 = 0x7f0601b6;

		public static final int y80 = 0x7f0601b7;

		public static final int y81 = 0x7f0601b8;

		public static final int y82 = 0x7f0601b9;

		public static final int y83 = 0x7f0601ba;

		public static final int y84 = 0x7f0601bb;

		public static final int y85 = 0x7f0601bc;

		public static final int y86 = 0x7f0601bd;

		public static final int y87 = 0x7f0601be;

		public static final int y88 = 0x7f0601bf;

		public static final int y89 = 0x7f0601c0;

		public static final int y90 = 0x7f0601c1;

		public static final int y91 = 0x7f0601c2;

		public static final int y92 = 0x7f0601c3;

		public static final int y93 = 0x7f0601c4;

		public static final int y94 = 0x7f0601c5;

		public static final int y95 = 0x7f0601c6;

		public static final int y96 = 0x7f0601c7;

		public static final int y97 = 0x7f0601c8;

		public static final int y98 = 0x7f0601c9;

		public static final int y99 = 0x7f0601ca;

		public static final int y100 = 0x7f0601cb;

		public static final int y101 = 0x7f0601cc;

		public static final int y102 = 0x7f0601cd;

		public static final int y103 = 0x7f0601ce;

		public static final int y104 = 0x7f0601cf;

		public static final int y105 = 0x7f0601d0;

		public static final int y106 = 0x7f0601d1;

		public static final int y107 = 0x7f0601d2;

		public static final int y108 = 0x7f0601d3;

		public static final int y109 = 0x7f0601d4;

		public static final int y110 = 0x7f0601d5;

		public static final int y111 = 0x7f0601d6;

		public static final int y112 = 0x7f0601d7;

		public static final int y113 = 0x7f0601d8;

		public static final int y114 = 0x7f0601d9;

		public static final int y115 = 0x7f0601da;

		public static final int y116 = 0x7f0601db;

		public static final int y117 = 0x7f0601dc;

		public static final int y118 = 0x7f0601dd;

		public static final int y119 = 0x7f0601de;

		public static final int y120 = 0x7f0601df;

		public static final int y121 = 0x7f0601e0;

		public static final int y122 = 0x7f0601e1;

		public static final int y123 = 0x7f0601e2;

		public static final int y124 = 0x7f0601e3;

		public static final int y125 = 0x7f0601e4;

		public static final int y126 = 0x7f0601e5;

		public static final int y127 = 0x7f0601e6;

		public static final int y128 = 0x7f0601e7;

		public static final int y129 = 0x7f0601e8;

		public static final int y130 = 0x7f0601e9;

		public static final int y131 = 0x7f0601ea;

		public static final int y132 = 0x7f0601eb;

		public static final int y133 = 0x7f0601ec;

		public static final int y134 = 0x7f0601ed;

		public static final int y135 = 0x7f0601ee;

		public static final int y136 = 0x7f0601ef;

		public static final int y137 = 0x7f0601f0;

		public static final int y138 = 0x7f0601f1;

		public static final int y139 = 0x7f0601f2;

		public static final int y140 = 0x7f0601f3;

		public static final int y141 = 0x7f0601f4;

		public static final int y142 = 0x7f0601f5;

		public static final int y143 = 0x7f0601f6;

		public static final int y144 = 0x7f0601f7;

		public static final int y145 = 0x7f0601f8;

		public static final int y146 = 0x7f0601f9;

		public static final int y147 = 0x7f0601fa;

		public static final int y148 = 0x7f0601fb;

		public static final int y149 = 0x7f0601fc;

		public static final int y150 = 0x7f0601fd;

		public static final int y151 = 0x7f0601fe;

		public static final int y152 = 0x7f0601ff;

		public static final int y153 = 0x7f060200;

		public static final int y154 = 0x7f060201;

		public static final int y155 = 0x7f060202;

		public static final int y156 = 0x7f060203;

		public static final int y157 = 0x7f060204;

		public static final int y158 = 0x7f060205;

		public static final int y159 = 0x7f060206;

		public static final int y160 = 0x7f060207;

		public static final int y161 = 0x7f060208;

		public static final int y162 = 0x7f060209;

		public static final int y163 = 0x7f06020a;

		public static final int y164 = 0x7f06020b;

		public static final int y165 = 0x7f06020c;

		public static final int y166 = 0x7f06020d;

		public static final int y167 = 0x7f06020e;

		public static final int y168 = 0x7f06020f;

		public static final int y169 = 0x7f060210;

		public static final int y170 = 0x7f060211;

		public static final int y171 = 0x7f060212;

		public static final int y172 = 0x7f060213;

		public static final int y173 = 0x7f060214;

		public static final int y174 = 0x7f060215;

		public static final int y175 = 0x7f060216;

		public static final int y176 = 0x7f060217;

		public static final int y177 = 0x7f060218;

		public static final int y178 = 0x7f060219;

		public static final int y179 = 0x7f06021a;

		public static final int y180 = 0x7f06021b;

		public static final int y181 = 0x7f06021c;

		public static final int y182 = 0x7f06021d;

		public static final int y183 = 0x7f06021e;

		public static final int y184 = 0x7f06021f;

		public static final int y185 = 0x7f060220;

		public static final int y186 = 0x7f060221;

		public static final int y187 = 0x7f060222;

		public static final int y188 = 0x7f060223;

		public static final int y189 = 0x7f060224;

		public static final int y190 = 0x7f060225;

		public static final int y191 = 0x7f060226;

		public static final int y192 = 0x7f060227;

		public static final int y193 = 0x7f060228;

		public static final int y194 = 0x7f060229;

		public static final int y195 = 0x7f06022a;

		public static final int y196 = 0x7f06022b;

		public static final int y197 = 0x7f06022c;

		public static final int y198 = 0x7f06022d;

		public static final int y199 = 0x7f06022e;

		public static final int y200 = 0x7f06022f;

		public static final int y201 = 0x7f060230;

		public static final int y202 = 0x7f060231;

		public static final int y203 = 0x7f060232;

		public static final int y204 = 0x7f060233;

		public static final int y205 = 0x7f060234;

		public static final int y206 = 0x7f060235;

		public static final int y207 = 0x7f060236;

		public static final int y208 = 0x7f060237;

		public static final int y209 = 0x7f060238;

		public static final int y210 = 0x7f060239;

		public static final int y211 = 0x7f06023a;

		public static final int y212 = 0x7f06023b;

		public static final int y213 = 0x7f06023c;

		public static final int y214 = 0x7f06023d;

		public static final int y215 = 0x7f06023e;

		public static final int y216 = 0x7f06023f;

		public static final int y217 = 0x7f060240;

		public static final int y218 = 0x7f060241;

		public static final int y219 = 0x7f060242;

		public static final int y220 = 0x7f060243;

		public static final int y221 = 0x7f060244;

		public static final int y222 = 0x7f060245;

		public static final int y223 = 0x7f060246;

		public static final int y224 = 0x7f060247;

		public static final int y225 = 0x7f060248;

		public static final int y226 = 0x7f060249;

		public static final int y227 = 0x7f06024a;

		public static final int y228 = 0x7f06024b;

		public static final int y229 = 0x7f06024c;

		public static final int y230 = 0x7f06024d;

		public static final int y231 = 0x7f06024e;

		public static final int y232 = 0x7f06024f;

		public static final int y233 = 0x7f060250;

		public static final int y234 = 0x7f060251;

		public static final int y235 = 0x7f060252;

		public static final int y236 = 0x7f060253;

		public static final int y237 = 0x7f060254;

		public static final int y238 = 0x7f060255;

		public static final int y239 = 0x7f060256;

		public static final int y240 = 0x7f060257;

		public static final int y241 = 0x7f060258;

		public static final int y242 = 0x7f060259;

		public static final int y243 = 0x7f06025a;

		public static final int y244 = 0x7f06025b;

		public static final int y245 = 0x7f06025c;

		public static final int y246 = 0x7f06025d;

		public static final int y247 = 0x7f06025e;

		public static final int y248 = 0x7f06025f;

		public static final int y249 = 0x7f060260;

		public static final int y250 = 0x7f060261;

		public static final int y251 = 0x7f060262;

		public static final int y252 = 0x7f060263;

		public static final int y253 = 0x7f060264;

		public static final int y254 = 0x7f060265;

		public static final int y255 = 0x7f060266;

		public static final int y256 = 0x7f060267;

		public static final int y257 = 0x7f060268;

		public static final int y258 = 0x7f060269;

		public static final int y259 = 0x7f06026a;

		public static final int y260 = 0x7f06026b;

		public static final int y261 = 0x7f06026c;

		public static final int y262 = 0x7f06026d;

		public static final int y263 = 0x7f06026e;

		public static final int y264 = 0x7f06026f;

		public static final int y265 = 0x7f060270;

		public static final int y266 = 0x7f060271;

		public static final int y267 = 0x7f060272;

		public static final int y268 = 0x7f060273;

		public static final int y269 = 0x7f060274;

		public static final int y270 = 0x7f060275;

		public static final int y271 = 0x7f060276;

		public static final int y272 = 0x7f060277;

		public static final int y273 = 0x7f060278;

		public static final int y274 = 0x7f060279;

		public static final int y275 = 0x7f06027a;

		public static final int y276 = 0x7f06027b;

		public static final int y277 = 0x7f06027c;

		public static final int y278 = 0x7f06027d;

		public static final int y279 = 0x7f06027e;

		public static final int y280 = 0x7f06027f;

		public static final int y281 = 0x7f060280;

		public static final int y282 = 0x7f060281;

		public static final int y283 = 0x7f060282;

		public static final int y284 = 0x7f060283;

		public static final int y285 = 0x7f060284;

		public static final int y286 = 0x7f060285;

		public static final int y287 = 0x7f060286;

		public static final int y288 = 0x7f060287;

		public static final int y289 = 0x7f060288;

		public static final int y290 = 0x7f060289;

		public static final int y291 = 0x7f06028a;

		public static final int y292 = 0x7f06028b;

		public static final int y293 = 0x7f06028c;

		public static final int y294 = 0x7f06028d;

		public static final int y295 = 0x7f06028e;

		public static final int y296 = 0x7f06028f;

		public static final int y297 = 0x7f060290;

		public static final int y298 = 0x7f060291;

		public static final int y299 = 0x7f060292;

		public static final int y300 = 0x7f060293;

		public static final int y301 = 0x7f060294;

		public static final int y302 = 0x7f060295;

		public static final int y303 = 0x7f060296;

		public static final int y304 = 0x7f060297;

		public static final int y305 = 0x7f060298;

		public static final int y306 = 0x7f060299;

		public static final int y307 = 0x7f06029a;

		public static final int y308 = 0x7f06029b;

		public static final int y309 = 0x7f06029c;

		public static final int y310 = 0x7f06029d;

		public static final int y311 = 0x7f06029e;

		public static final int y312 = 0x7f06029f;

		public static final int y313 = 0x7f0602a0;

		public static final int y314 = 0x7f0602a1;

		public static final int y315 = 0x7f0602a2;

		public static final int y316 = 0x7f0602a3;

		public static final int y317 = 0x7f0602a4;

		public static final int y318 = 0x7f0602a5;

		public static final int y319 = 0x7f0602a6;

		public static final int y320 = 0x7f0602a7;

		public static final int y321 = 0x7f0602a8;

		public static final int y322 = 0x7f0602a9;

		public static final int y323 = 0x7f0602aa;

		public static final int y324 = 0x7f0602ab;

		public static final int y325 = 0x7f0602ac;

		public static final int y326 = 0x7f0602ad;

		public static final int y327 = 0x7f0602ae;

		public static final int y328 = 0x7f0602af;

		public static final int y329 = 0x7f0602b0;

		public static final int y330 = 0x7f0602b1;

		public static final int y331 = 0x7f0602b2;

		public static final int y332 = 0x7f0602b3;

		public static final int y333 = 0x7f0602b4;

		public static final int y334 = 0x7f0602b5;

		public static final int y335 = 0x7f0602b6;

		public static final int y336 = 0x7f0602b7;

		public static final int y337 = 0x7f0602b8;

		public static final int y338 = 0x7f0602b9;

		public static final int y339 = 0x7f0602ba;

		public static final int y340 = 0x7f0602bb;

		public static final int y341 = 0x7f0602bc;

		public static final int y342 = 0x7f0602bd;

		public static final int y343 = 0x7f0602be;

		public static final int y344 = 0x7f0602bf;

		public static final int y345 = 0x7f0602c0;

		public static final int y346 = 0x7f0602c1;

		public static final int y347 = 0x7f0602c2;

		public static final int y348 = 0x7f0602c3;

		public static final int y349 = 0x7f0602c4;

		public static final int y350 = 0x7f0602c5;

		public static final int y351 = 0x7f0602c6;

		public static final int y352 = 0x7f0602c7;

		public static final int y353 = 0x7f0602c8;

		public static final int y354 = 0x7f0602c9;

		public static final int y355 = 0x7f0602ca;

		public static final int y356 = 0x7f0602cb;

		public static final int y357 = 0x7f0602cc;

		public static final int y358 = 0x7f0602cd;

		public static final int y359 = 0x7f0602ce;

		public static final int y360 = 0x7f0602cf;

		public static final int y361 = 0x7f0602d0;

		public static final int y362 = 0x7f0602d1;

		public static final int y363 = 0x7f0602d2;

		public static final int y364 = 0x7f0602d3;

		public static final int y365 = 0x7f0602d4;

		public static final int y366 = 0x7f0602d5;

		public static final int y367 = 0x7f0602d6;

		public static final int y368 = 0x7f0602d7;

		public static final int y369 = 0x7f0602d8;

		public static final int y370 = 0x7f0602d9;

		public static final int y371 = 0x7f0602da;

		public static final int y372 = 0x7f0602db;

		public static final int y373 = 0x7f0602dc;

		public static final int y374 = 0x7f0602dd;

		public static final int y375 = 0x7f0602de;

		public static final int y376 = 0x7f0602df;

		public static final int y377 = 0x7f0602e0;

		public static final int y378 = 0x7f0602e1;

		public static final int y379 = 0x7f0602e2;

		public static final int y380 = 0x7f0602e3;

		public static final int y381 = 0x7f0602e4;

		public static final int y382 = 0x7f0602e5;

		public static final int y383 = 0x7f0602e6;

		public static final int y384 = 0x7f0602e7;

		public static final int y385 = 0x7f0602e8;

		public static final int y386 = 0x7f0602e9;

		public static final int y387 = 0x7f0602ea;

		public static final int y388 = 0x7f0602eb;

		public static final int y389 = 0x7f0602ec;

		public static final int y390 = 0x7f0602ed;

		public static final int y391 = 0x7f0602ee;

		public static final int y392 = 0x7f0602ef;

		public static final int y393 = 0x7f0602f0;

		public static final int y394 = 0x7f0602f1;

		public static final int y395 = 0x7f0602f2;

		public static final int y396 = 0x7f0602f3;

		public static final int y397 = 0x7f0602f4;

		public static final int y398 = 0x7f0602f5;

		public static final int y399 = 0x7f0602f6;

		public static final int y400 = 0x7f0602f7;

		public static final int y401 = 0x7f0602f8;

		public static final int y402 = 0x7f0602f9;

		public static final int y403 = 0x7f0602fa;

		public static final int y404 = 0x7f0602fb;

		public static final int y405 = 0x7f0602fc;

		public static final int y406 = 0x7f0602fd;

		public static final int y407 = 0x7f0602fe;

		public static final int y408 = 0x7f0602ff;

		public static final int y409 = 0x7f060300;

		public static final int y410 = 0x7f060301;

		public static final int y411 = 0x7f060302;

		public static final int y412 = 0x7f060303;

		public static final int y413 = 0x7f060304;

		public static final int y414 = 0x7f060305;

		public static final int y415 = 0x7f060306;

		public static final int y416 = 0x7f060307;

		public static final int y417 = 0x7f060308;

		public static final int y418 = 0x7f060309;

		public static final int y419 = 0x7f06030a;

		public static final int y420 = 0x7f06030b;

		public static final int y421 = 0x7f06030c;

		public static final int y422 = 0x7f06030d;

		public static final int y423 = 0x7f06030e;

		public static final int y424 = 0x7f06030f;

		public static final int y425 = 0x7f060310;

		public static final int y426 = 0x7f060311;

		public static final int y427 = 0x7f060312;

		public static final int y428 = 0x7f060313;

		public static final int y429 = 0x7f060314;

		public static final int y430 = 0x7f060315;

		public static final int y431 = 0x7f060316;

		public static final int y432 = 0x7f060317;

		public static final int y433 = 0x7f060318;

		public static final int y434 = 0x7f060319;

		public static final int y435 = 0x7f06031a;

		public static final int y436 = 0x7f06031b;

		public static final int y437 = 0x7f06031c;

		public static final int y438 = 0x7f06031d;

		public static final int y439 = 0x7f06031e;

		public static final int y440 = 0x7f06031f;

		public static final int y441 = 0x7f060320;

		public static final int y442 = 0x7f060321;

		public static final int y443 = 0x7f060322;

		public static final int y444 = 0x7f060323;

		public static final int y445 = 0x7f060324;

		public static final int y446 = 0x7f060325;

		public static final int y447 = 0x7f060326;

		public static final int y448 = 0x7f060327;

		public static final int y449 = 0x7f060328;

		public static final int y450 = 0x7f060329;

		public static final int y451 = 0x7f06032a;

		public static final int y452 = 0x7f06032b;

		public static final int y453 = 0x7f06032c;

		public static final int y454 = 0x7f06032d;

		public static final int y455 = 0x7f06032e;

		public static final int y456 = 0x7f06032f;

		public static final int y457 = 0x7f060330;

		public static final int y458 = 0x7f060331;

		public static final int y459 = 0x7f060332;

		public static final int y460 = 0x7f060333;

		public static final int y461 = 0x7f060334;

		public static final int y462 = 0x7f060335;

		public static final int y463 = 0x7f060336;

		public static final int y464 = 0x7f060337;

		public static final int y465 = 0x7f060338;

		public static final int y466 = 0x7f060339;

		public static final int y467 = 0x7f06033a;

		public static final int y468 = 0x7f06033b;

		public static final int y469 = 0x7f06033c;

		public static final int y470 = 0x7f06033d;

		public static final int y471 = 0x7f06033e;

		public static final int y472 = 0x7f06033f;

		public static final int y473 = 0x7f060340;

		public static final int y474 = 0x7f060341;

		public static final int y475 = 0x7f060342;

		public static final int y476 = 0x7f060343;

		public static final int y477 = 0x7f060344;

		public static final int y478 = 0x7f060345;

		public static final int y479 = 0x7f060346;

		public static final int y480 = 0x7f060347;

		public static final int y481 = 0x7f060348;

		public static final int y482 = 0x7f060349;

		public static final int y483 = 0x7f06034a;

		public static final int y484 = 0x7f06034b;

		public static final int y485 = 0x7f06034c;

		public static final int y486 = 0x7f06034d;

		public static final int y487 = 0x7f06034e;

		public static final int y488 = 0x7f06034f;

		public static final int y489 = 0x7f060350;

		public static final int y490 = 0x7f060351;

		public static final int y491 = 0x7f060352;

		public static final int y492 = 0x7f060353;

		public static final int y493 = 0x7f060354;

		public static final int y494 = 0x7f060355;

		public static final int y495 = 0x7f060356;

		public static final int y496 = 0x7f060357;

		public static final int y497 = 0x7f060358;

		public static final int y498 = 0x7f060359;

		public static final int y499 = 0x7f06035a;

		public static final int y500 = 0x7f06035b;

		public static final int y501 = 0x7f06035c;

		public static final int y502 = 0x7f06035d;

		public static final int y503 = 0x7f06035e;

		public static final int y504 = 0x7f06035f;

		public static final int y505 = 0x7f060360;

		public static final int y506 = 0x7f060361;

		public static final int y507 = 0x7f060362;

		public static final int y508 = 0x7f060363;

		public static final int y509 = 0x7f060364;

		public static final int y510 = 0x7f060365;

		public static final int y511 = 0x7f060366;

		public static final int y512 = 0x7f060367;

		public static final int y513 = 0x7f060368;

		public static final int y514 = 0x7f060369;

		public static final int y515 = 0x7f06036a;

		public static final int y516 = 0x7f06036b;

		public static final int y517 = 0x7f06036c;

		public static final int y518 = 0x7f06036d;

		public static final int y519 = 0x7f06036e;

		public static final int y520 = 0x7f06036f;

		public static final int y521 = 0x7f060370;

		public static final int y522 = 0x7f060371;

		public static final int y523 = 0x7f060372;

		public static final int y524 = 0x7f060373;

		public static final int y525 = 0x7f060374;

		public static final int y526 = 0x7f060375;

		public static final int y527 = 0x7f060376;

		public static final int y528 = 0x7f060377;

		public static final int y529 = 0x7f060378;

		public static final int y530 = 0x7f060379;

		public static final int y531 = 0x7f06037a;

		public static final int y532 = 0x7f06037b;

		public static final int y533 = 0x7f06037c;

		public static final int y534 = 0x7f06037d;

		public static final int y535 = 0x7f06037e;

		public static final int y536 = 0x7f06037f;

		public static final int y537 = 0x7f060380;

		public static final int y538 = 0x7f060381;

		public static final int y539 = 0x7f060382;

		public static final int y540 = 0x7f060383;

		public static final int y541 = 0x7f060384;

		public static final int y542 = 0x7f060385;

		public static final int y543 = 0x7f060386;

		public static final int y544 = 0x7f060387;

		public static final int y545 = 0x7f060388;

		public static final int y546 = 0x7f060389;

		public static final int y547 = 0x7f06038a;

		public static final int y548 = 0x7f06038b;

		public static final int y549 = 0x7f06038c;

		public static final int y550 = 0x7f06038d;

		public static final int y551 = 0x7f06038e;

		public static final int y552 = 0x7f06038f;

		public static final int y553 = 0x7f060390;

		public static final int y554 = 0x7f060391;

		public static final int y555 = 0x7f060392;

		public static final int y556 = 0x7f060393;

		public static final int y557 = 0x7f060394;

		public static final int y558 = 0x7f060395;

		public static final int y559 = 0x7f060396;

		public static final int y560 = 0x7f060397;

		public static final int y561 = 0x7f060398;

		public static final int y562 = 0x7f060399;

		public static final int y563 = 0x7f06039a;

		public static final int y564 = 0x7f06039b;

		public static final int y565 = 0x7f06039c;

		public static final int y566 = 0x7f06039d;

		public static final int y567 = 0x7f06039e;

		public static final int y568 = 0x7f06039f;

		public static final int y569 = 0x7f0603a0;

		public static final int y570 = 0x7f0603a1;

		public static final int y571 = 0x7f0603a2;

		public static final int y572 = 0x7f0603a3;

		public static final int y573 = 0x7f0603a4;

		public static final int y574 = 0x7f0603a5;

		public static final int y575 = 0x7f0603a6;

		public static final int y576 = 0x7f0603a7;

		public static final int y577 = 0x7f0603a8;

		public static final int y578 = 0x7f0603a9;

		public static final int y579 = 0x7f0603aa;

		public static final int y580 = 0x7f0603ab;

		public static final int y581 = 0x7f0603ac;

		public static final int y582 = 0x7f0603ad;

		public static final int y583 = 0x7f0603ae;

		public static final int y584 = 0x7f0603af;

		public static final int y585 = 0x7f0603b0;

		public static final int y586 = 0x7f0603b1;

		public static final int y587 = 0x7f0603b2;

		public static final int y588 = 0x7f0603b3;

		public static final int y589 = 0x7f0603b4;

		public static final int y590 = 0x7f0603b5;

		public static final int y591 = 0x7f0603b6;

		public static final int y592 = 0x7f0603b7;

		public static final int y593 = 0x7f0603b8;

		public static final int y594 = 0x7f0603b9;

		public static final int y595 = 0x7f0603ba;

		public static final int y596 = 0x7f0603bb;

		public static final int y597 = 0x7f0603bc;

		public static final int y598 = 0x7f0603bd;

		public static final int y599 = 0x7f0603be;

		public static final int y600 = 0x7f0603bf;

		public static final int y601 = 0x7f0603c0;

		public static final int y602 = 0x7f0603c1;

		public static final int y603 = 0x7f0603c2;

		public static final int y604 = 0x7f0603c3;

		public static final int y605 = 0x7f0603c4;

		public static final int y606 = 0x7f0603c5;

		public static final int y607 = 0x7f0603c6;

		public static final int y608 = 0x7f0603c7;

		public static final int y609 = 0x7f0603c8;

		public static final int y610 = 0x7f0603c9;

		public static final int y611 = 0x7f0603ca;

		public static final int y612 = 0x7f0603cb;

		public static final int y613 = 0x7f0603cc;

		public static final int y614 = 0x7f0603cd;

		public static final int y615 = 0x7f0603ce;

		public static final int y616 = 0x7f0603cf;

		public static final int y617 = 0x7f0603d0;

		public static final int y618 = 0x7f0603d1;

		public static final int y619 = 0x7f0603d2;

		public static final int y620 = 0x7f0603d3;

		public static final int y621 = 0x7f0603d4;

		public static final int y622 = 0x7f0603d5;

		public static final int y623 = 0x7f0603d6;

		public static final int y624 = 0x7f0603d7;

		public static final int y625 = 0x7f0603d8;

		public static final int y626 = 0x7f0603d9;

		public static final int y627 = 0x7f0603da;

		public static final int y628 = 0x7f0603db;

		public static final int y629 = 0x7f0603dc;

		public static final int y630 = 0x7f0603dd;

		public static final int y631 = 0x7f0603de;

		public static final int y632 = 0x7f0603df;

		public static final int y633 = 0x7f0603e0;

		public static final int y634 = 0x7f0603e1;

		public static final int y635 = 0x7f0603e2;

		public static final int y636 = 0x7f0603e3;

		public static final int y637 = 0x7f0603e4;

		public static final int y638 = 0x7f0603e5;

		public static final int y639 = 0x7f0603e6;

		public static final int y640 = 0x7f0603e7;

		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0603e8;

		public static final int item_touch_helper_swipe_escape_velocity = 0x7f0603e9;

		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0603ea;
	}

	public static final class drawable {
		public static final int address_add_bg = 0x7f020000;
		public static final int address_delete_bg = 0x7f020001;
		public static final int bg_addandsub_editext = 0x7f020002;
		public static final int bg_all_commont = 0x7f020003;
		public static final int bg_cancel_order = 0x7f020004;
		public static final int bg_dfk02 = 0x7f020005;
		public static final int bg_divider = 0x7f020006;
		public static final int bg_dz = 0x7f020007;
		public static final int bg_immediately_charge = 0x7f020008;
		public static final int bg_payment = 0x7f020009;
		public static final int bg_search_bar = 0x7f02000a;
		public static final int bg_shopping_delete_dialog = 0x7f02000b;
		public static final int bg_telrifen_notice = 0x7f02000c;
		public static final int c_divider_line = 0x7f02000d;
		public static final int default_btn_bg = 0x7f02000e;
		public static final int dialog_image_bg = 0x7f02000f;
		public static final int dialog_jump_progress = 0x7f020010;
		public static final int dialog_payment_progress_bg = 0x7f020011;
		public static final int dialog_recharge_moeny_bg = 0x7f020012;
		public static final int dialog_shopping_delet_bg = 0x7f020013;
		public static final int divider_bg = 0x7f020014;
		public static final int dp_progress_rotation = 0x7f020015;
		public static final int dp_tab_1_c = 0x7f020016;
		public static final int dp_tab_1_n = 0x7f020017;
		public static final int dp_tab_2_c = 0x7f020018;
		public static final int dp_tab_2_n = 0x7f020019;
		public static final int dp_tab_3_c = 0x7f02001a;
		public static final int dp_tab_3_n = 0x7f02001b;
		public static final int dp_tab_4_c = 0x7f02001c;
		public static final int dp_tab_4_n = 0x7f02001d;
		public static final int dp_tab_5_c = 0x7f02001e;
		public static final int dp_tab_5_n = 0x7f02001f;
		public static final int empty = 0x7f020020;
		public static final int fail = 0x7f020021;
		public static final int good_item_bg = 0x7f020022;
		public static final int icon_01zs = 0x7f020023;
		public static final int icon_02gwc = 0x7f020024;
		public static final int icon_02gx = 0x7f020025;
		public static final int icon_02gx_pre = 0x7f020026;
		public static final int icon_02sj = 0x7f020027;
		public static final int icon_02xh = 0x7f020028;
		public static final int icon_03czjl = 0x7f020029;
		public static final int icon_03czzx = 0x7f02002a;
		public static final int icon_03ddfh = 0x7f02002b;
		public static final int icon_03ddfk = 0x7f02002c;
		public static final int icon_03ddpj = 0x7f02002d;
		public static final int icon_03ddsh = 0x7f02002e;
		public static final int icon_03ddth = 0x7f02002f;
		public static final int icon_03reture = 0x7f020030;
		public static final int icon_03shdz = 0x7f020031;
		public static final int icon_03wdyj = 0x7f020032;
		public static final int icon_04fh = 0x7f020033;
		public static final int icon_04gwc = 0x7f020034;
		public static final int icon_04sc = 0x7f020035;
		public static final int icon_04sc_pre = 0x7f020036;
		public static final int icon_05dz = 0x7f020037;
		public static final int icon_05yuezf = 0x7f020038;
		public static final int icon_camera = 0x7f020039;
		public static final int icon_czjl_001 = 0x7f02003a;
		public static final int icon_czzx = 0x7f02003b;
		public static final int icon_czzx_pre = 0x7f02003c;
		public static final int icon_czzx_wx = 0x7f02003d;
		public static final int icon_czzx_xyk = 0x7f02003e;
		public static final int icon_default = 0x7f02003f;
		public static final int icon_dfh03 = 0x7f020040;
		public static final int icon_dian = 0x7f020041;
		public static final int icon_dian_pre = 0x7f020042;
		public static final int icon_dl_001 = 0x7f020043;
		public static final int icon_dl_mm = 0x7f020044;
		public static final int icon_dl_qq = 0x7f020045;
		public static final int icon_dl_wb = 0x7f020046;
		public static final int icon_dl_wd = 0x7f020047;
		public static final int icon_dl_wx = 0x7f020048;
		public static final int icon_dl_yam = 0x7f020049;
		public static final int icon_dl_yqr = 0x7f02004a;
		public static final int icon_dsh03 = 0x7f02004b;
		public static final int icon_dz_w = 0x7f02004c;
		public static final int icon_jiazai = 0x7f02004d;
		public static final int icon_jiazai11 = 0x7f02004e;
		public static final int icon_jycg03 = 0x7f02004f;
		public static final int icon_kuai = 0x7f020050;
		public static final int icon_logo = 0x7f020051;
		public static final int icon_reture = 0x7f020052;
		public static final int icon_sc = 0x7f020053;
		public static final int icon_sd_xp = 0x7f020054;
		public static final int icon_search = 0x7f020055;
		public static final int icon_sjyz = 0x7f020056;
		public static final int icon_user_default = 0x7f020057;
		public static final int icon_yue = 0x7f020058;
		public static final int icon_telrifen_notice = 0x7f020059;
		public static final int loading = 0x7f02005a;
		public static final int pingpp_alipay = 0x7f02005b;
		public static final int pingpp_baidu = 0x7f02005c;
		public static final int pingpp_baidupay = 0x7f02005d;
		public static final int pingpp_channel_item_selector = 0x7f02005e;
		public static final int pingpp_common_pay_button_blue = 0x7f02005f;
		public static final int pingpp_common_pay_button_green = 0x7f020060;
		public static final int pingpp_common_pay_channel_btton = 0x7f020061;
		public static final int pingpp_done = 0x7f020062;
		public static final int pingpp_failed = 0x7f020063;
		public static final int pingpp_jingdongpay = 0x7f020064;
		public static final int pingpp_nocard = 0x7f020065;
		public static final int pingpp_progressbar = 0x7f020066;
		public static final int pingpp_shopping = 0x7f020067;
		public static final int pingpp_success = 0x7f020068;
		public static final int pingpp_unionpay = 0x7f020069;
		public static final int pingpp_unipay = 0x7f02006a;
		public static final int pingpp_wechat = 0x7f02006b;
		public static final int pingpp_wepay = 0x7f02006c;
		public static final int progress = 0x7f02006d;
		public static final int rechange_item_bg = 0x7f02006e;
		public static final int rechange_radio_bg = 0x7f02006f;
		public static final int shop_check_box_bg = 0x7f020070;
		public static final int shoucang_check_box_bg = 0x7f020071;
		public static final int tips_bg = 0x7f020072;
		public static final int topbar_loading = 0x7f020073;
	}

	public static final class id {
		public static final int item_touch_helper_previous_elevation = 0x7f090000;
		public static final int center = 0x7f090001;
		public static final int left = 0x7f090002;
		public static final int right = 0x7f090003;
		public static final int back_iv = 0x7f090004;
		public static final int vision_tv = 0x7f090005;
		public static final int name_et = 0x7f090006;
		public static final int phone_et = 0x7f090007;
		public static final int area_rl = 0x7f090008;
		public static final int address_tv = 0x7f090009;
		public static final int address_et = 0x7f09000a;
		public static final int save_tv = 0x7f09000b;
		public static final int content_fl = 0x7f09000c;
		public static final int address_ll = 0x7f09000d;
		public static final int username_tv = 0x7f09000e;
		public static final int phone_tv = 0x7f09000f;
		public static final int edit_tv = 0x7f090010;
		public static final int empty_ll = 0x7f090011;
		public static final int add_address_tv = 0x7f090012;
		public static final int pwd_et = 0x7f090013;
		public static final int newpwd_et = 0x7f090014;
		public static final int surepwd_et = 0x7f090015;
		public static final int sure_tv = 0x7f090016;
		public static final int list = 0x7f090017;
		public static final int listView = 0x7f090018;
		public static final int submit_ll = 0x7f090019;
		public static final int quanxuan_cb = 0x7f09001a;
		public static final int submit_tv = 0x7f09001b;
		public static final int swipeRefreshLayout = 0x7f09001c;
		public static final int recyclerView = 0x7f09001d;
		public static final int content_ll = 0x7f09001e;
		public static final int listview = 0x7f09001f;
		public static final int money_tv = 0x7f090020;
		public static final int photoverify_et = 0x7f090021;
		public static final int photoverify_iv = 0x7f090022;
		public static final int verify_et = 0x7f090023;
		public static final int verify_tv = 0x7f090024;
		public static final int password_et = 0x7f090025;
		public static final int draglayout = 0x7f090026;
		public static final int first = 0x7f090027;
		public static final int second = 0x7f090028;
		public static final int collection_cb = 0x7f090029;
		public static final int shoppingcar_tv = 0x7f09002a;
		public static final int add_shoppingcar_tv = 0x7f09002b;
		public static final int buy_tv = 0x7f09002c;
		public static final int login_tv = 0x7f09002d;
		public static final int register_tv = 0x7f09002e;
		public static final int forgot_tv = 0x7f09002f;
		public static final int qq_tv = 0x7f090030;
		public static final int wechat_tv = 0x7f090031;
		public static final int weibo_tv = 0x7f090032;
		public static final int pager = 0x7f090033;
		public static final int footer = 0x7f090034;
		public static final int balance_tv = 0x7f090035;
		public static final int recharge_tv = 0x7f090036;
		public static final int discuss_et = 0x7f090037;
		public static final int grid = 0x7f090038;
		public static final int tabs = 0x7f090039;
		public static final int bottom_rl = 0x7f09003a;
		public static final int paymant_tv = 0x7f09003b;
		public static final int cancel_tv = 0x7f09003c;
		public static final int count_money_tv = 0x7f09003d;
		public static final int orderno_tv = 0x7f09003e;
		public static final int recharge_rg = 0x7f09003f;
		public static final int yuer_rb = 0x7f090040;
		public static final int wechat_rb = 0x7f090041;
		public static final int yinlian_rb = 0x7f090042;
		public static final int verification_et = 0x7f090043;
		public static final int verification_tv = 0x7f090044;
		public static final int userphone_et = 0x7f090045;
		public static final int invitation_et = 0x7f090046;
		public static final int search_et = 0x7f090047;
		public static final int search_tv = 0x7f090048;
		public static final int webView = 0x7f090049;
		public static final int head_rl = 0x7f09004a;
		public static final int head_retrue = 0x7f09004b;
		public static final int head_iv = 0x7f09004c;
		public static final int name_rl = 0x7f09004d;
		public static final int name_retrue = 0x7f09004e;
		public static final int name_tv = 0x7f09004f;
		public static final int address_rl = 0x7f090050;
		public static final int address_retrue = 0x7f090051;
		public static final int password_rl = 0x7f090052;
		public static final int about_rl = 0x7f090053;
		public static final int contact_rl = 0x7f090054;
		public static final int agreement_rl = 0x7f090055;
		public static final int logout_tv = 0x7f090056;
		public static final int photograph_tv = 0x7f090057;
		public static final int album_tv = 0x7f090058;
		public static final int progress = 0x7f090059;
		public static final int money_et = 0x7f09005a;
		public static final int message_tv = 0x7f09005b;
		public static final int delete_tv = 0x7f09005c;
		public static final int contentLayout = 0x7f09005d;
		public static final int good_image_icv = 0x7f09005e;
		public static final int title_tv = 0x7f09005f;
		public static final int price_tv = 0x7f090060;
		public static final int shuliang_tv = 0x7f090061;
		public static final int repertory_tv = 0x7f090062;
		public static final int count_v = 0x7f090063;
		public static final int noevaluation_ll = 0x7f090064;
		public static final int evaluation_ll = 0x7f090065;
		public static final int evaluation_tv = 0x7f090066;
		public static final int user_iv = 0x7f090067;
		public static final int user_tv = 0x7f090068;
		public static final int commont_tv = 0x7f090069;
		public static final int commont_time_tv = 0x7f09006a;
		public static final int show_commont_tv = 0x7f09006b;
		public static final int goods_webview = 0x7f09006c;
		public static final int lv_pay_channel = 0x7f09006d;
		public static final int banner_icv = 0x7f09006e;
		public static final int msg_mv = 0x7f09006f;
		public static final int item_tv = 0x7f090070;
		public static final int item_ll = 0x7f090071;
		public static final int goods_iv = 0x7f090072;
		public static final int shopping_cb = 0x7f090073;
		public static final int divid_v = 0x7f090074;
		public static final int flowlayout = 0x7f090075;
		public static final int time_tv = 0x7f090076;
		public static final int photo_iv = 0x7f090077;
		public static final int count_tv = 0x7f090078;
		public static final int count_number_tv = 0x7f090079;
		public static final int add_address_rl = 0x7f09007a;
		public static final int icon = 0x7f09007b;
		public static final int item_rl = 0x7f09007c;
		public static final int show_logistic_tv = 0x7f09007d;
		public static final int icon_iv = 0x7f09007e;
		public static final int description_tv = 0x7f09007f;
		public static final int original_price_tv = 0x7f090080;
		public static final int top_image_iv = 0x7f090081;
		public static final int horizontalListView = 0x7f090082;
		public static final int divide_v = 0x7f090083;
		public static final int good_iv = 0x7f090084;
		public static final int recycler = 0x7f090085;
		public static final int payno_tv = 0x7f090086;
		public static final int createat_tv = 0x7f090087;
		public static final int paytime_tv = 0x7f090088;
		public static final int sendtime_tv = 0x7f090089;
		public static final int express_tv = 0x7f09008a;
		public static final int sendno_tv = 0x7f09008b;
		public static final int obligation_rl = 0x7f09008c;
		public static final int send_goods_rl = 0x7f09008d;
		public static final int for_goods_rl = 0x7f09008e;
		public static final int evaluate_rl = 0x7f09008f;
		public static final int money_ll = 0x7f090090;
		public static final int giving_tv = 0x7f090091;
		public static final int date_tv = 0x7f090092;
		public static final int handsel_tv = 0x7f090093;
		public static final int number_tv = 0x7f090094;
		public static final int count_et = 0x7f090095;
		public static final int search_bar_bg = 0x7f090096;
		public static final int search_ll = 0x7f090097;
		public static final int classification_listview = 0x7f090098;
		public static final int progressBar = 0x7f090099;
		public static final int textview = 0x7f09009a;
		public static final int single_ll = 0x7f09009b;
		public static final int count_price_tv = 0x7f09009c;
		public static final int setting_tv = 0x7f09009d;
		public static final int my_collection_rl = 0x7f09009e;
		public static final int collection_number_tv = 0x7f09009f;
		public static final int my_yue_rl = 0x7f0900a0;
		public static final int my_yue_tv = 0x7f0900a1;
		public static final int recharge_rl = 0x7f0900a2;
		public static final int all_order_tv = 0x7f0900a3;
		public static final int obligation_sl = 0x7f0900a4;
		public static final int send_goods_sl = 0x7f0900a5;
		public static final int for_goods_sl = 0x7f0900a6;
		public static final int evaluate_sl = 0x7f0900a7;
		public static final int progressBar1 = 0x7f0900a8;
		public static final int textView1 = 0x7f0900a9;
		public static final int pingpp_pay_progress = 0x7f0900aa;
		public static final int pingpp_pay_success_icon = 0x7f0900ab;
		public static final int pingpp_pay_success_text1 = 0x7f0900ac;
		public static final int textview_total_money = 0x7f0900ad;
		public static final int button = 0x7f0900ae;
		public static final int iv_pay_channel_icon = 0x7f0900af;
		public static final int tv_pay_channel_name = 0x7f0900b0;
		public static final int ad_rl = 0x7f0900b1;
		public static final int pager_banner = 0x7f0900b2;
		public static final int viewGroup = 0x7f0900b3;
		public static final int tab_1 = 0x7f0900b4;
		public static final int tab_2 = 0x7f0900b5;
		public static final int tab_3 = 0x7f0900b6;
		public static final int tab_4 = 0x7f0900b7;
		public static final int tab_5 = 0x7f0900b8;
	}

	public static final class layout {
		public static final int activity_aboult = 0x7f030000;
		public static final int activity_add_address = 0x7f030001;
		public static final int activity_address = 0x7f030002;
		public static final int activity_change_address = 0x7f030003;
		public static final int activity_change_nick = 0x7f030004;
		public static final int activity_change_password = 0x7f030005;
		public static final int activity_choice_area = 0x7f030006;
		public static final int activity_choice_city = 0x7f030007;
		public static final int activity_choice_province = 0x7f030008;
		public static final int activity_collection = 0x7f030009;
		public static final int activity_commont = 0x7f03000a;
		public static final int activity_confirm_order = 0x7f03000b;
		public static final int activity_forgot_password = 0x7f03000c;
		public static final int activity_goods_detail = 0x7f03000d;
		public static final int activity_login = 0x7f03000e;
		public static final int activity_main = 0x7f03000f;
		public static final int activity_my_balance = 0x7f030010;
		public static final int activity_my_commont = 0x7f030011;
		public static final int activity_my_order = 0x7f030012;
		public static final int activity_order_details = 0x7f030013;
		public static final int activity_payment_order = 0x7f030014;
		public static final int activity_phone_verification = 0x7f030015;
		public static final int activity_recharge = 0x7f030016;
		public static final int activity_recharge_record = 0x7f030017;
		public static final int activity_register = 0x7f030018;
		public static final int activity_search = 0x7f030019;
		public static final int activity_service_agreement = 0x7f03001a;
		public static final int activity_setting = 0x7f03001b;
		public static final int dialog_image = 0x7f03001c;
		public static final int dialog_jump = 0x7f03001d;
		public static final int dialog_recharge_money = 0x7f03001e;
		public static final int dialog_shopping_delete = 0x7f03001f;
		public static final int fragment_all_order = 0x7f030020;
		public static final int fragment_goods_detail_1 = 0x7f030021;
		public static final int fragment_goods_detail_2 = 0x7f030022;
		public static final int fragment_pay_way_dialog = 0x7f030023;
		public static final int head_view_fragment1 = 0x7f030024;
		public static final int item_choice_area = 0x7f030025;
		public static final int item_collection = 0x7f030026;
		public static final int item_common_dizhi = 0x7f030027;
		public static final int item_commont = 0x7f030028;
		public static final int item_commont_gridview = 0x7f030029;
		public static final int item_confirm_order = 0x7f03002a;
		public static final int item_confirm_order_bottom = 0x7f03002b;
		public static final int item_confirm_order_top = 0x7f03002c;
		public static final int item_evaluate_order = 0x7f03002d;
		public static final int item_exclusive_recommended = 0x7f03002e;
		public static final int item_for_goods_order = 0x7f03002f;
		public static final int item_found = 0x7f030030;
		public static final int item_fragment1 = 0x7f030031;
		public static final int item_fragment1_hlist = 0x7f030032;
		public static final int item_fragment2 = 0x7f030033;
		public static final int item_fragment2_goods = 0x7f030034;
		public static final int item_fragment5 = 0x7f030035;
		public static final int item_head_fragment = 0x7f030036;
		public static final int item_my_commont_griditem = 0x7f030037;
		public static final int item_obligation_order = 0x7f030038;
		public static final int item_order_details_bottom = 0x7f030039;
		public static final int item_order_details_top = 0x7f03003a;
		public static final int item_rechage = 0x7f03003b;
		public static final int item_recharge_record = 0x7f03003c;
		public static final int item_send_goods_order = 0x7f03003d;
		public static final int item_shopping_car = 0x7f03003e;
		public static final int layout_fragment_1 = 0x7f03003f;
		public static final int layout_fragment_2 = 0x7f030040;
		public static final int layout_fragment_2_classification = 0x7f030041;
		public static final int layout_fragment_3 = 0x7f030042;
		public static final int layout_fragment_4 = 0x7f030043;
		public static final int layout_fragment_5 = 0x7f030044;
		public static final int layout_listview_foot = 0x7f030045;
		public static final int load_empty = 0x7f030046;
		public static final int load_error = 0x7f030047;
		public static final int load_ing = 0x7f030048;
		public static final int pingpp_activity_pay = 0x7f030049;
		public static final int pingpp_activity_pay_successed = 0x7f03004a;
		public static final int pingpp_pay_channel_item = 0x7f03004b;
		public static final int view_banner_content = 0x7f03004c;
		public static final int view_main_footer = 0x7f03004d;
	}

	public static final class string {
		public static final int pingpp_add_new_card = 0x7f070014;
		public static final int app_name = 0x7f070015;
		public static final int logining = 0x7f070016;
		public static final int pingpp_alipay = 0x7f07000b;
		public static final int pingpp_back_activity_pay = 0x7f070009;
		public static final int pingpp_bfb = 0x7f07000d;
		public static final int pingpp_continue_buy = 0x7f070012;
		public static final int pingpp_copyright = 0x7f07000a;
		public static final int pingpp_create_bill = 0x7f070004;
		public static final int pingpp_jdpay_wap = 0x7f070010;
		public static final int pingpp_label_amount = 0x7f070006;
		public static final int pingpp_label_bill_name = 0x7f070005;
		public static final int pingpp_pay_complete = 0x7f070013;
		public static final int pingpp_pay_failed = 0x7f070008;
		public static final int pingpp_prompt_pay_falied = 0x7f070011;
		public static final int pingpp_title_activity_pay = 0x7f070000;
		public static final int pingpp_title_activity_pay_failed = 0x7f070007;
		public static final int pingpp_title_activity_pay_filed = 0x7f070002;
		public static final int pingpp_title_activity_pay_sucessed = 0x7f070001;
		public static final int pingpp_title_activity_success = 0x7f070003;
		public static final int pingpp_upacp = 0x7f07000e;
		public static final int pingpp_wechat = 0x7f07000c;
		public static final int pingpp_yeepay_wap = 0x7f07000f;
	}

	public static final class style {
		public static final int OneTheme = 0x7f080000;
		public static final int CustomPayDialog = 0x7f080001;
		public static final int AppBaseTheme = 0x7f080003;
		public static final int mystyle = 0x7f080002;
		public static final int AppTheme = 0x7f080004;
		public static final int StyleEditText = 0x7f080005;
		public static final int dialog_shopping_delete_style = 0x7f080006;
		public static final int dialog_buy_progresss = 0x7f080007;
	}

	public static final class styleable {

		public static final int[] roundedimageview = new int[] { 0x7f010012,
				0x7f010013, 0x7f010014 };

		public static final int roundedimageview_border_thickness = 0;

		public static final int roundedimageview_border_inside_color = 1;

		public static final int roundedimageview_border_outside_color = 2;

		public static final int[] RecyclerView = new int[] { 0x010100c4,
				0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d };

		public static final int RecyclerView_spanCount = 2;

		public static final int RecyclerView_layoutManager = 1;

		public static final int RecyclerView_android_orientation = 0;

		public static final int RecyclerView_reverseLayout = 3;

		public static final int RecyclerView_stackFromEnd = 4;

		public static final int[] ChangeColorView = new int[] { 0x7f01000e,
				0x7f01000f, 0x7f010010, 0x7f010011 };

		public static final int ChangeColorView_iconn = 0;

		public static final int ChangeColorView_colorr = 1;

		public static final int ChangeColorView_text = 2;

		public static final int ChangeColorView_text_size = 3;

		public static final int[] CircleImageView = new int[] { 0x7f010015,
				0x7f010016, 0x7f010017, 0x7f010018 };

		public static final int CircleImageView_civ_border_width = 0;

		public static final int CircleImageView_civ_border_color = 1;

		public static final int CircleImageView_civ_border_overlay = 2;

		public static final int CircleImageView_civ_fill_color = 3;

		public static final int[] ProgressWheel = new int[] { 0x7f010000,
				0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
				0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };

		public static final int ProgressWheel_matProg_progressIndeterminate = 0;

		public static final int ProgressWheel_matProg_barColor = 1;

		public static final int ProgressWheel_matProg_rimColor = 2;

		public static final int ProgressWheel_matProg_rimWidth = 3;

		public static final int ProgressWheel_matProg_spinSpeed = 4;

		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;

		public static final int ProgressWheel_matProg_circleRadius = 6;

		public static final int ProgressWheel_matProg_fillRadius = 7;

		public static final int ProgressWheel_matProg_barWidth = 8;

		public static final int ProgressWheel_matProg_linearProgress = 9;

		public static final int[] LYJSwipeLayoutAttrs = new int[] { 0x7f010019 };

		public static final int LYJSwipeLayoutAttrs_scrollableChildId = 0;

		public static final int[] MarqueeViewStyle = new int[] { 0x7f01001a,
				0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e };

		public static final int MarqueeViewStyle_mvInterval = 0;

		public static final int MarqueeViewStyle_mvAnimDuration = 1;

		public static final int MarqueeViewStyle_mvTextSize = 2;

		public static final int MarqueeViewStyle_mvTextColor = 3;

		public static final int MarqueeViewStyle_mvGravity = 4;

		public static final int[] FlowLayout = new int[] { 0x7f01001f,
				0x7f010020 };

		public static final int FlowLayout_horizontal_spacing = 0;

		public static final int FlowLayout_vertical_spacing = 1;

		public static final int[] TagFlowLayout = new int[] { 0x7f010021,
				0x7f010022, 0x7f010023 };

		public static final int TagFlowLayout_auto_select_effect = 0;

		public static final int TagFlowLayout_max_select = 1;

		public static final int TagFlowLayout_gravity = 2;
	}
}
