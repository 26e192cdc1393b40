/*
 * Supplies attribute-identifier arrays and int positions into them for other classes to read. On
 * Android such an array is passed to obtainStyledAttributes and the resulting TypedArray is read
 * by position, so a position constant means something only alongside the array it was built for.
 * Every array here is strictly ascending, holds no duplicate and is non-empty. The int positions
 * are compile-time constants copied into reading code, while the arrays are built once at class
 * initialization and shared by all readers.
 */
package com.google.android.material;

/** Styleable attribute arrays and the indexes into them. */
public final class l {
  /**
   * Eight entries, positions 0 to 7. 2130969007 sits at position 3 here but at 1 in D, 4 in M1, 9
   * in q2 and 6 in k4, so a position read against the wrong array picks a different attribute.
   */
  public static final int[] a = new int[] {
      16842964,
      16843919,
      16844096,
      2130969007,
      2130969040,
      2130969272,
      2130969273,
      2130969595
  };

  /**
   * Two entries, so only positions 0 and 1 are in range.
   */
  public static final int[] j = new int[] {
      2130969269,
      2130969270
  };

  /**
   * Seven entries, positions 0 to 6; inserting a value anywhere but the end shifts every later
   * position and breaks constants that point past it.
   */
  public static final int[] m = new int[] {
      2130968656,
      2130968666,
      2130968668,
      2130969137,
      2130969338,
      2130969399,
      2130969784
  };

  /**
   * Nine entries, positions 0 to 8, with its one smaller value first, as the ascending order
   * requires.
   */
  public static final int[] u = new int[] {
      16843065,
      2130969125,
      2130969154,
      2130969369,
      2130969551,
      2130969554,
      2130969735,
      2130969738,
      2130969740
  };

  /**
   * Twelve entries, positions 0 to 11. 2130968664 at position 0 recurs at 1 in Q and M1, 6 in q2
   * and 4 in k4; the last value, 2130969192, also closes X2, at position 9 there.
   */
  public static final int[] D = new int[] {
      2130968664,
      2130969007,
      2130969168,
      2130969171,
      2130969173,
      2130969174,
      2130969177,
      2130969190,
      2130969191,
      2130969192,
      2130969200,
      2130969365
  };

  /**
   * Thirteen entries, positions 0 to 12. Its last two values, at 11 and 12, are exactly y3, and
   * both also appear in f0, M1, q2, i3, a4 and o5.
   */
  public static final int[] Q = new int[] {
      16843840,
      2130968664,
      2130968691,
      2130968692,
      2130968693,
      2130968694,
      2130968695,
      2130968697,
      2130968698,
      2130968699,
      2130969112,
      2130969541,
      2130969544
  };

  /**
   * Thirteen entries. From position 8 it holds 2130968873, 2130968874, 2130968876, 2130968877 and
   * 2130968879, skipping the 2130968875 and 2130968878 that a4 keeps, so the tail positions of the
   * two arrays do not line up.
   */
  public static final int[] d0 = new int[] {
      16843071,
      16843072,
      2130968748,
      2130968749,
      2130968750,
      2130968753,
      2130968754,
      2130968757,
      2130968873,
      2130968874,
      2130968876,
      2130968877,
      2130968879
  };

  /**
   * Forty-two entries, positions 0 to 41. Only this array and o5 are long enough for the position
   * constants from 26 to 41, such as G0 = 26 and U0 = 41.
   */
  public static final int[] f0 = new int[] {
      16842804,
      16842901,
      16842904,
      16842923,
      16843039,
      16843087,
      16843237,
      2130968765,
      2130968766,
      2130968769,
      2130968770,
      2130968772,
      2130968773,
      2130968774,
      2130968776,
      2130968777,
      2130968778,
      2130968779,
      2130968780,
      2130968781,
      2130968782,
      2130968787,
      2130968788,
      2130968789,
      2130968791,
      2130968800,
      2130968801,
      2130968802,
      2130968803,
      2130968804,
      2130968805,
      2130968806,
      2130969027,
      2130969126,
      2130969140,
      2130969145,
      2130969503,
      2130969541,
      2130969544,
      2130969556,
      2130969682,
      2130969686
  };

  /**
   * Seven entries; 2130969539 and 2130969569 at positions 4 and 6 also fill positions 1 and 2 of
   * K2.
   */
  public static final int[] V0 = new int[] {
      2130968764,
      2130968783,
      2130968784,
      2130968785,
      2130969539,
      2130969567,
      2130969569
  };

  public static final int[] d1 = new int[] {
      2130969155,
      2130969157,
      2130969158
  };

  public static final int[] h1 = new int[] {
      2130968796,
      2130968799
  };

  /**
   * Three entries; its middle value, 2130969329, is the whole of L3, so it is position 1 here and
   * position 0 there.
   */
  public static final int[] k1 = new int[] {
      2130968797,
      2130969329,
      2130969540
  };

  /**
   * Seventeen entries, positions 0 to 16, the same length as M1, so nothing in a position constant
   * up to 16 shows which of the two it belongs to.
   */
  public static final int[] o1 = new int[] {
      2130968811,
      2130968812,
      2130968880,
      2130969042,
      2130969043,
      2130969044,
      2130969045,
      2130969046,
      2130969047,
      2130969048,
      2130969342,
      2130969520,
      2130969522,
      2130969596,
      2130969710,
      2130969711,
      2130969721
  };

  public static final int[] G1 = new int[] {
      2130969213,
      2130969214
  };

  /**
   * Its first value, 2130968689, is also the only entry of c2, so position 0 reads the same
   * attribute in both.
   */
  public static final int[] J1 = new int[] {
      2130968689,
      2130968690
  };

  /**
   * Seventeen entries, positions 0 to 16; it and o5 are the only arrays that start with 16842766.
   */
  public static final int[] M1 = new int[] {
      16842766,
      2130968664,
      2130968665,
      2130968701,
      2130969007,
      2130969027,
      2130969057,
      2130969058,
      2130969126,
      2130969138,
      2130969341,
      2130969479,
      2130969503,
      2130969541,
      2130969544,
      2130969556,
      2130969776
  };

  public static final int[] c2 = new int[] {
      2130968689
  };

  public static final int[] e2 = new int[] {
      2130969185,
      2130969276
  };

  public static final int[] h2 = new int[] {
      16843017,
      16843264,
      2130969105
  };

  public static final int[] l2 = new int[] {
      2130969152,
      2130969156
  };

  /**
   * A single entry, so only position 0 is in range; the same holds for c2, J3, L3, N3 and m5.
   */
  public static final int[] o2 = new int[] {
      16843296
  };

  /**
   * Twenty-one entries, positions 0 to 20. The values 16843191 to 16843194 at positions 1 to 4
   * open X2 at positions 0 to 3, and 2130968890 at position 8 is the value P3 skips.
   */
  public static final int[] q2 = new int[] {
      16842964,
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130968664,
      2130968665,
      2130968890,
      2130969007,
      2130969139,
      2130969141,
      2130969142,
      2130969143,
      2130969146,
      2130969147,
      2130969503,
      2130969541,
      2130969544,
      2130969597,
      2130969598
  };

  public static final int[] K2 = new int[] {
      2130968763,
      2130969539,
      2130969569
  };

  /**
   * Ten entries, positions 0 to 9, the same length as X2 and P3.
   */
  public static final int[] O2 = new int[] {
      16843277,
      2130968952,
      2130968953,
      2130968954,
      2130968955,
      2130969397,
      2130969486,
      2130969806,
      2130969807,
      2130969808
  };

  public static final int[] X2 = new int[] {
      16843191,
      16843192,
      16843193,
      16843194,
      2130969169,
      2130969178,
      2130969179,
      2130969186,
      2130969187,
      2130969192
  };

  /**
   * Twelve entries. It shares 2130968765 and 2130968769 with f0 but also holds 2130968767 and
   * 2130968768, which f0 lacks, so positions 2 to 5 here have no matching run in f0.
   */
  public static final int[] i3 = new int[] {
      16843237,
      2130968751,
      2130968765,
      2130968767,
      2130968768,
      2130968769,
      2130969503,
      2130969541,
      2130969544,
      2130969591,
      2130969597,
      2130969598
  };

  /**
   * Holds the same two values as v3 in the same order, yet each new int[] is its own object, so
   * writing into one leaves the other unchanged.
   */
  public static final int[] s3 = new int[] {
      2130968734,
      2130969777
  };

  public static final int[] v3 = new int[] {
      2130968734,
      2130969777
  };

  /**
   * Its two values close Q at positions 11 and 12, so position 0 here matches position 11 there.
   */
  public static final int[] y3 = new int[] {
      2130969541,
      2130969544
  };

  /**
   * Differs from F3 only at position 0; positions 1 and 2 hold the same values in both.
   */
  public static final int[] B3 = new int[] {
      16843958,
      16844159,
      2130969275
  };

  public static final int[] F3 = new int[] {
      16842804,
      16844159,
      2130969275
  };

  public static final int[] J3 = new int[] {
      2130969392
  };

  public static final int[] L3 = new int[] {
      2130969329
  };

  public static final int[] N3 = new int[] {
      2130968696
  };

  /**
   * Ten entries. Position 4 holds 2130968889 and position 5 holds 2130968891, so past that gap a
   * position is no longer the value's offset from the first entry.
   */
  public static final int[] P3 = new int[] {
      2130968885,
      2130968886,
      2130968887,
      2130968888,
      2130968889,
      2130968891,
      2130968892,
      2130968893,
      2130968894,
      2130968895
  };

  /**
   * Eleven entries; positions 0 to 6 are the unbroken run 2130968873 to 2130968879, and its last
   * two values also close q2 and i3.
   */
  public static final int[] a4 = new int[] {
      2130968873,
      2130968874,
      2130968875,
      2130968876,
      2130968877,
      2130968878,
      2130968879,
      2130969541,
      2130969544,
      2130969597,
      2130969598
  };

  /**
   * Eight entries, like a; 16843039 at position 0 is position 4 in f0.
   */
  public static final int[] k4 = new int[] {
      16843039,
      2130968618,
      2130968639,
      2130968661,
      2130968664,
      2130968665,
      2130969007,
      2130969336
  };

  /**
   * Three entries; 16843087 at position 2 is also at position 5 in f0.
   */
  public static final int[] t4 = new int[] {
      16842754,
      16842994,
      16843087
  };

  /**
   * Twenty-six entries, positions 0 to 25, the only array of that length. Values climb by one
   * except that 2130969648 is missing, so 2130969647 sits at 22 and 2130969649 at 23, one less
   * than its offset of 24 from the first value.
   */
  public static final int[] x4 = new int[] {
      2130969625,
      2130969626,
      2130969627,
      2130969628,
      2130969629,
      2130969630,
      2130969631,
      2130969632,
      2130969633,
      2130969634,
      2130969635,
      2130969636,
      2130969637,
      2130969638,
      2130969639,
      2130969640,
      2130969641,
      2130969642,
      2130969643,
      2130969644,
      2130969645,
      2130969646,
      2130969647,
      2130969649,
      2130969650,
      2130969651
  };

  /**
   * Sixteen entries; 16842901 and 16842904 sit at positions 0 and 3 here but 1 and 2 in f0, which
   * lacks the two values between them.
   */
  public static final int[] Y4 = new int[] {
      16842901,
      16842902,
      16842903,
      16842904,
      16842906,
      16842907,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      16844165,
      2130969095,
      2130969103,
      2130969656,
      2130969685
  };

  public static final int[] m5 = new int[] {
      2130969683
  };

  /**
   * Sixty-three entries, positions 0 to 62, the longest array here. Position constants from 42 to
   * 62, f6 through x6, exceed every other array and fit only this one.
   */
  public static final int[] o5 = new int[] {
      16842766,
      16842906,
      16843088,
      2130968708,
      2130968709,
      2130968710,
      2130968711,
      2130968712,
      2130968713,
      2130968714,
      2130968715,
      2130968716,
      2130968717,
      2130968718,
      2130968898,
      2130968899,
      2130968901,
      2130968902,
      2130968903,
      2130968904,
      2130969019,
      2130969020,
      2130969021,
      2130969022,
      2130969023,
      2130969024,
      2130969032,
      2130969033,
      2130969034,
      2130969035,
      2130969036,
      2130969037,
      2130969038,
      2130969041,
      2130969121,
      2130969122,
      2130969123,
      2130969124,
      2130969131,
      2130969132,
      2130969133,
      2130969134,
      2130969421,
      2130969422,
      2130969423,
      2130969424,
      2130969425,
      2130969452,
      2130969453,
      2130969454,
      2130969475,
      2130969476,
      2130969477,
      2130969541,
      2130969544,
      2130969583,
      2130969584,
      2130969585,
      2130969586,
      2130969587,
      2130969605,
      2130969606,
      2130969607
  };

  /**
   * Three entries; 16842804 at position 0 also opens f0 and F3.
   */
  public static final int[] y6 = new int[] {
      16842804,
      2130969025,
      2130969026
  };

  /**
   * The int constants below are listed by name, not grouped by array, and nothing here ties one to
   * its array; equal values such as A and K, both 6, say nothing about sharing one. When an array
   * gains or loses an entry, each constant past that spot must shift with it.
   */
  public static final int A = 6;
  public static final int A0 = 20;
  public static final int A1 = 11;
  public static final int A2 = 9;
  public static final int A3 = 1;
  public static final int A4 = 2;
  public static final int A5 = 11;
  public static final int A6 = 1;
  public static final int B = 7;
  public static final int B0 = 21;
  public static final int B1 = 12;
  public static final int B2 = 10;
  public static final int B4 = 3;
  public static final int B5 = 12;
  public static final int B6 = 2;
  public static final int C = 8;
  public static final int C0 = 22;
  public static final int C1 = 13;
  public static final int C2 = 11;
  public static final int C3 = 0;
  public static final int C4 = 4;
  public static final int C5 = 13;
  public static final int D0 = 23;
  public static final int D1 = 14;
  public static final int D2 = 12;
  public static final int D3 = 1;
  public static final int D4 = 5;
  public static final int D5 = 14;
  /**
   * E = 0 opens a run rising by one per name through P = 11, a span equal to D's twelve positions.
   */
  public static final int E = 0;
  public static final int E0 = 24;
  public static final int E1 = 15;
  public static final int E2 = 13;
  public static final int E3 = 2;
  public static final int E4 = 6;
  public static final int E5 = 15;
  public static final int F = 1;
  public static final int F0 = 25;
  public static final int F1 = 16;
  public static final int F2 = 14;
  public static final int F4 = 7;
  public static final int F5 = 16;
  public static final int G = 2;
  public static final int G0 = 26;
  public static final int G2 = 15;
  public static final int G3 = 0;
  public static final int G4 = 8;
  public static final int G5 = 17;
  public static final int H = 3;
  public static final int H0 = 27;
  public static final int H1 = 0;
  public static final int H2 = 16;
  public static final int H3 = 1;
  public static final int H4 = 9;
  public static final int H5 = 18;
  public static final int I = 4;
  public static final int I0 = 28;
  public static final int I1 = 1;
  /**
   * I2 jumps to 19 after H2 = 16, so the run that climbs from r2 = 0 through A2 = 9 to J2 = 20 has
   * no constant for 17 or 18.
   */
  public static final int I2 = 19;
  public static final int I3 = 2;
  public static final int I4 = 10;
  public static final int I5 = 19;
  public static final int J = 5;
  public static final int J0 = 29;
  public static final int J2 = 20;
  public static final int J4 = 11;
  public static final int J5 = 20;
  public static final int K = 6;
  public static final int K0 = 30;
  public static final int K1 = 0;
  public static final int K3 = 0;
  public static final int K4 = 12;
  public static final int K5 = 21;
  public static final int L = 7;
  public static final int L0 = 31;
  public static final int L1 = 1;
  public static final int L2 = 0;
  public static final int L4 = 13;
  public static final int L5 = 22;
  public static final int M = 8;
  public static final int M0 = 32;
  public static final int M2 = 1;
  public static final int M3 = 0;
  public static final int M4 = 14;
  public static final int M5 = 23;
  public static final int N = 9;
  public static final int N0 = 33;
  public static final int N1 = 0;
  public static final int N2 = 2;
  public static final int N4 = 15;
  public static final int N5 = 24;
  public static final int O = 10;
  public static final int O0 = 34;
  public static final int O1 = 1;
  public static final int O3 = 0;
  public static final int O4 = 16;
  public static final int O5 = 25;
  public static final int P = 11;
  public static final int P0 = 35;
  public static final int P1 = 2;
  public static final int P2 = 1;
  public static final int P4 = 17;
  public static final int P5 = 26;
  public static final int Q0 = 36;
  public static final int Q1 = 3;
  public static final int Q2 = 2;
  public static final int Q3 = 0;
  public static final int Q4 = 18;
  public static final int Q5 = 27;
  public static final int R = 0;
  public static final int R0 = 37;
  public static final int R1 = 4;
  public static final int R2 = 3;
  public static final int R3 = 1;
  public static final int R4 = 19;
  public static final int R5 = 28;
  public static final int S = 1;
  /**
   * S0 is 39 where R0 is 37, so the run climbing from g0 = 0 through z0 = 19 and A0 = 20 has no
   * 38; it ends at U0 = 41.
   */
  public static final int S0 = 39;
  public static final int S1 = 5;
  public static final int S2 = 4;
  public static final int S3 = 2;
  public static final int S4 = 20;
  public static final int S5 = 29;
  public static final int T = 2;
  public static final int T0 = 40;
  public static final int T1 = 6;
  /**
   * T2 is 6 where S2 is 4, so the run from P2 = 1 has no 5.
   */
  public static final int T2 = 6;
  public static final int T3 = 3;
  public static final int T4 = 21;
  public static final int T5 = 30;
  public static final int U = 3;
  public static final int U0 = 41;
  public static final int U1 = 7;
  public static final int U2 = 7;
  public static final int U3 = 4;
  public static final int U4 = 22;
  public static final int U5 = 31;
  public static final int V = 4;
  public static final int V1 = 8;
  public static final int V2 = 8;
  public static final int V3 = 5;
  public static final int V4 = 23;
  public static final int V5 = 32;
  public static final int W = 5;
  public static final int W0 = 0;
  public static final int W1 = 9;
  public static final int W2 = 9;
  public static final int W3 = 6;
  public static final int W4 = 24;
  public static final int W5 = 33;
  public static final int X = 6;
  public static final int X0 = 1;
  public static final int X1 = 10;
  public static final int X3 = 7;
  public static final int X4 = 25;
  public static final int X5 = 34;
  public static final int Y = 7;
  public static final int Y0 = 2;
  public static final int Y1 = 11;
  public static final int Y2 = 0;
  public static final int Y3 = 8;
  public static final int Y5 = 35;
  public static final int Z = 8;
  public static final int Z0 = 3;
  public static final int Z1 = 12;
  public static final int Z2 = 1;
  public static final int Z3 = 9;
  public static final int Z4 = 0;
  public static final int Z5 = 36;
  public static final int a0 = 9;
  public static final int a1 = 4;
  public static final int a2 = 15;
  public static final int a3 = 2;
  public static final int a5 = 1;
  public static final int a6 = 37;
  /**
   * b = 0 opens a run rising by one through i = 7, a span equal to the eight positions of a.
   */
  public static final int b = 0;
  public static final int b0 = 10;
  public static final int b1 = 5;
  public static final int b2 = 16;
  public static final int b3 = 3;
  public static final int b4 = 0;
  public static final int b5 = 2;
  public static final int b6 = 38;
  public static final int c = 1;
  public static final int c0 = 11;
  public static final int c1 = 6;
  public static final int c3 = 4;
  public static final int c4 = 1;
  public static final int c5 = 3;
  public static final int c6 = 39;
  public static final int d = 2;
  public static final int d2 = 0;
  public static final int d3 = 5;
  public static final int d4 = 2;
  public static final int d5 = 4;
  public static final int d6 = 40;
  public static final int e = 3;
  public static final int e0 = 3;
  public static final int e1 = 0;
  public static final int e3 = 6;
  public static final int e4 = 3;
  public static final int e5 = 5;
  public static final int e6 = 41;
  public static final int f = 4;
  public static final int f1 = 1;
  public static final int f2 = 0;
  public static final int f3 = 7;
  public static final int f4 = 4;
  public static final int f5 = 6;
  public static final int f6 = 42;
  public static final int g = 5;
  public static final int g0 = 0;
  public static final int g1 = 2;
  public static final int g2 = 1;
  public static final int g3 = 8;
  public static final int g4 = 5;
  public static final int g5 = 7;
  public static final int g6 = 43;
  public static final int h = 6;
  public static final int h0 = 1;
  public static final int h3 = 9;
  public static final int h4 = 6;
  public static final int h5 = 8;
  public static final int h6 = 44;
  public static final int i = 7;
  public static final int i0 = 2;
  public static final int i1 = 0;
  public static final int i2 = 0;
  /**
   * i4 is 9 where h4 is 6, so the run from b4 = 0 has no 7 or 8.
   */
  public static final int i4 = 9;
  public static final int i5 = 9;
  public static final int i6 = 45;
  public static final int j0 = 3;
  public static final int j1 = 1;
  public static final int j2 = 1;
  public static final int j3 = 0;
  public static final int j4 = 10;
  public static final int j5 = 10;
  public static final int j6 = 46;
  public static final int k = 0;
  public static final int k0 = 4;
  public static final int k2 = 2;
  public static final int k3 = 1;
  public static final int k5 = 12;
  public static final int k6 = 47;
  public static final int l = 1;
  public static final int l0 = 5;
  public static final int l1 = 0;
  public static final int l3 = 2;
  public static final int l4 = 0;
  public static final int l5 = 14;
  public static final int l6 = 48;
  public static final int m0 = 6;
  public static final int m1 = 1;
  public static final int m2 = 0;
  public static final int m3 = 3;
  public static final int m4 = 1;
  public static final int m6 = 49;
  public static final int n = 0;
  public static final int n0 = 7;
  public static final int n1 = 2;
  public static final int n2 = 1;
  public static final int n3 = 4;
  public static final int n4 = 2;
  public static final int n5 = 0;
  public static final int n6 = 50;
  public static final int o = 1;
  public static final int o0 = 8;
  public static final int o3 = 5;
  public static final int o4 = 3;
  public static final int o6 = 51;
  public static final int p = 2;
  public static final int p0 = 9;
  /**
   * p1 = 0 opens a run rising by one through z1 = 10 and A1 = 11 to F1 = 16, the last position of
   * the two 17-entry arrays, o1 and M1.
   */
  public static final int p1 = 0;
  public static final int p2 = 0;
  public static final int p3 = 6;
  public static final int p4 = 4;
  public static final int p5 = 0;
  public static final int p6 = 52;
  public static final int q = 3;
  public static final int q0 = 10;
  public static final int q1 = 1;
  /**
   * q3 is 10 where p3 is 6, so the run from j3 = 0 skips 7 to 9 before ending at r3 = 11, the last
   * position of the twelve-entry arrays D and i3.
   */
  public static final int q3 = 10;
  public static final int q4 = 5;
  public static final int q5 = 1;
  /**
   * q6 is 55 where p6 is 52, so the run that climbs from A5 = 11 through Z5 = 36 and a6 = 37 to x6
   * = 62 has no 53 or 54; adding one to a neighbor does not give the next constant.
   */
  public static final int q6 = 55;
  public static final int r = 4;
  public static final int r0 = 11;
  public static final int r1 = 2;
  public static final int r2 = 0;
  public static final int r3 = 11;
  public static final int r4 = 6;
  public static final int r5 = 2;
  public static final int r6 = 56;
  public static final int s = 5;
  public static final int s0 = 12;
  public static final int s1 = 3;
  public static final int s2 = 1;
  public static final int s4 = 7;
  public static final int s5 = 3;
  public static final int s6 = 57;
  public static final int t = 6;
  public static final int t0 = 13;
  public static final int t1 = 4;
  public static final int t2 = 2;
  public static final int t3 = 0;
  public static final int t5 = 4;
  public static final int t6 = 58;
  public static final int u0 = 14;
  public static final int u1 = 5;
  public static final int u2 = 3;
  public static final int u3 = 1;
  public static final int u4 = 0;
  public static final int u5 = 5;
  public static final int u6 = 59;
  public static final int v = 1;
  public static final int v0 = 15;
  public static final int v1 = 6;
  public static final int v2 = 4;
  public static final int v4 = 1;
  public static final int v5 = 6;
  public static final int v6 = 60;
  public static final int w = 2;
  public static final int w0 = 16;
  public static final int w1 = 7;
  public static final int w2 = 5;
  public static final int w3 = 0;
  public static final int w4 = 2;
  public static final int w5 = 7;
  public static final int w6 = 61;
  public static final int x = 3;
  public static final int x0 = 17;
  public static final int x1 = 8;
  public static final int x2 = 6;
  public static final int x3 = 1;
  public static final int x5 = 8;
  public static final int x6 = 62;
  public static final int y = 4;
  public static final int y0 = 18;
  public static final int y1 = 9;
  public static final int y2 = 7;
  /**
   * y4 = 0 opens a run rising by one through z4 and A4 to X4 = 25, the last position of x4, the
   * only 26-entry array.
   */
  public static final int y4 = 0;
  public static final int y5 = 9;
  public static final int z = 5;
  public static final int z0 = 19;
  public static final int z1 = 10;
  public static final int z2 = 8;
  public static final int z3 = 0;
  public static final int z4 = 1;
  public static final int z5 = 10;
  /**
   * z6 falls back to 0 after x6 = 62; position 0 is in range for every array here, since none is
   * empty.
   */
  public static final int z6 = 0;
}
