/*
 * Publishes two kinds of static constants: plain int positions, and int arrays whose entries are
 * large id values. A position is used as a zero-based subscript into one of the arrays, so it only
 * has meaning against the array it was laid out for and must stay below that array's length.
 * Nothing in this class records which position belongs to which array, and nothing checks the
 * bound. Everything is fixed when the class initialises; there is no instance state, no method,
 * and the abstract modifier blocks direct construction. The arrays are shared objects whose
 * elements any caller can write, so a write into one changes what every reader of that array sees.
 */
package app.ui.attrs;

/**
 * Styleable attribute indices and the attribute id arrays they index into.
 */
public abstract class AttrIds {

    /**
     * Positions are zero-based, so 6 selects the seventh entry of the array it is read against;
     * that array needs at least 7 entries, otherwise the read throws
     * ArrayIndexOutOfBoundsException. As a static final int with a literal initialiser this is a
     * compile-time constant that Java copies into each caller, so changing the value here does not
     * reach callers until they are recompiled.
     */
    public static final int ATTR_A = 6;

    /**
     * At 82 this position needs an array of 83 or more entries. Only the long lists further down
     * reach that far, such as STYLEABLE_LOWER_O with 127 entries or STYLEABLE_LOWER_T with 123; a
     * short one like STYLEABLE_LOWER_A, with 29 entries, would throw on it.
     */
    public static final int ATTR_A0 = 82;

    public static final int ATTR_A1 = 57;

    public static final int ATTR_A2 = 109;

    public static final int ATTR_A3 = 70;

    public static final int ATTR_A5 = 49;

    /**
     * The single-letter positions climb one at a time here (6, 7, 8 for ATTR_A, ATTR_B, ATTR_C)
     * but not overall, so a new position cannot be made by adding one to a neighbour; it must
     * equal the slot its value occupies in the target array.
     */
    public static final int ATTR_B = 7;

    public static final int ATTR_B0 = 83;

    public static final int ATTR_B1 = 58;

    public static final int ATTR_B2 = 110;

    public static final int ATTR_B3 = 71;

    public static final int ATTR_B5 = 50;

    public static final int ATTR_C = 8;

    public static final int ATTR_C0 = 84;

    public static final int ATTR_C1 = 59;

    public static final int ATTR_C2 = 111;

    public static final int ATTR_C3 = 72;

    public static final int ATTR_C5 = 51;

    /**
     * Zero selects the first slot, so it is valid for every array in this class except the four
     * empty ones (STYLEABLE_LOWER_D, STYLEABLE_C4, STYLEABLE_D4, STYLEABLE_E4), where even index 0
     * is out of range.
     */
    public static final int ATTR_C6 = 0;

    /**
     * The step from 8 at ATTR_C to 13 here means slots 9 to 12 of a target array have no constant
     * pointing at them; an array can hold entries that no position in this class selects.
     */
    public static final int ATTR_D = 13;

    public static final int ATTR_D0 = 85;

    public static final int ATTR_D1 = 60;

    public static final int ATTR_D2 = 112;

    public static final int ATTR_D3 = 73;

    public static final int ATTR_D5 = 52;

    public static final int ATTR_D6 = 1;

    public static final int ATTR_E = 14;

    public static final int ATTR_E0 = 86;

    public static final int ATTR_E1 = 61;

    public static final int ATTR_E2 = 113;

    public static final int ATTR_E3 = 74;

    public static final int ATTR_E5 = 53;

    public static final int ATTR_F = 15;

    public static final int ATTR_F0 = 87;

    public static final int ATTR_F1 = 62;

    public static final int ATTR_F3 = 75;

    public static final int ATTR_F5 = 54;

    public static final int ATTR_G = 16;

    public static final int ATTR_G0 = 88;

    public static final int ATTR_G1 = 63;

    public static final int ATTR_G3 = 76;

    public static final int ATTR_G5 = 55;

    public static final int ATTR_H = 17;

    public static final int ATTR_H0 = 89;

    public static final int ATTR_H1 = 64;

    public static final int ATTR_H3 = 77;

    /**
     * Holds 59, the same value as ATTR_C1. Equal positions do not mean equal entries: a position
     * only picks a value once it is combined with an array, and slot 59 can hold a different id in
     * each array long enough to have one.
     */
    public static final int ATTR_H5 = 59;

    public static final int ATTR_I = 18;

    public static final int ATTR_I0 = 90;

    public static final int ATTR_I1 = 65;

    /**
     * Several constants hold 0 (ATTR_C6, ATTR_I2, ATTR_J4, ATTR_M6 and others). They do not clash
     * with one another, because 0 only names the first slot of whichever non-empty array it is
     * read against.
     */
    public static final int ATTR_I2 = 0;

    public static final int ATTR_I3 = 78;

    public static final int ATTR_I5 = 60;

    public static final int ATTR_J = 19;

    public static final int ATTR_J0 = 91;

    public static final int ATTR_J1 = 66;

    public static final int ATTR_J2 = 1;

    public static final int ATTR_J3 = 79;

    public static final int ATTR_J4 = 0;

    public static final int ATTR_J5 = 61;

    public static final int ATTR_K = 20;

    public static final int ATTR_K0 = 92;

    public static final int ATTR_K1 = 67;

    public static final int ATTR_K2 = 2;

    public static final int ATTR_K3 = 80;

    public static final int ATTR_K4 = 1;

    public static final int ATTR_K5 = 63;

    public static final int ATTR_L = 21;

    public static final int ATTR_L0 = 93;

    public static final int ATTR_L1 = 68;

    public static final int ATTR_L2 = 3;

    public static final int ATTR_L3 = 81;

    public static final int ATTR_L4 = 2;

    public static final int ATTR_L5 = 64;

    public static final int ATTR_M = 22;

    public static final int ATTR_M0 = 94;

    public static final int ATTR_M1 = 69;

    public static final int ATTR_M2 = 4;

    /**
     * Shares the value 82 with ATTR_A0. The 3-suffixed run then goes on to 84 at ATTR_N3 and 86 at
     * ATTR_O3, skipping 83 and 85, so neighbouring constants are not always one apart.
     */
    public static final int ATTR_M3 = 82;

    public static final int ATTR_M4 = 3;

    public static final int ATTR_M5 = 65;

    public static final int ATTR_M6 = 0;

    public static final int ATTR_N = 23;

    public static final int ATTR_N0 = 95;

    public static final int ATTR_N1 = 70;

    public static final int ATTR_N2 = 5;

    public static final int ATTR_N3 = 84;

    public static final int ATTR_N4 = 4;

    public static final int ATTR_N5 = 66;

    public static final int ATTR_N6 = 1;

    public static final int ATTR_O = 24;

    public static final int ATTR_O0 = 96;

    public static final int ATTR_O1 = 71;

    public static final int ATTR_O2 = 6;

    public static final int ATTR_O3 = 86;

    public static final int ATTR_O4 = 5;

    public static final int ATTR_O5 = 67;

    public static final int ATTR_O6 = 2;

    public static final int ATTR_P = 25;

    public static final int ATTR_P0 = 97;

    public static final int ATTR_P1 = 72;

    public static final int ATTR_P2 = 7;

    public static final int ATTR_P3 = 87;

    public static final int ATTR_P4 = 6;

    public static final int ATTR_P5 = 68;

    public static final int ATTR_P6 = 3;

    public static final int ATTR_Q = 26;

    public static final int ATTR_Q0 = 98;

    public static final int ATTR_Q1 = 73;

    public static final int ATTR_Q2 = 8;

    public static final int ATTR_Q3 = 88;

    public static final int ATTR_Q4 = 7;

    public static final int ATTR_Q5 = 70;

    public static final int ATTR_Q6 = 4;

    /**
     * The run jumps from 26 at ATTR_Q to 28 here, leaving slot 27 without a named position.
     */
    public static final int ATTR_R = 28;

    public static final int ATTR_R0 = 99;

    public static final int ATTR_R1 = 74;

    public static final int ATTR_R2 = 13;

    public static final int ATTR_R3 = 89;

    public static final int ATTR_R4 = 8;

    public static final int ATTR_R6 = 5;

    public static final int ATTR_S = 29;

    public static final int ATTR_S0 = 100;

    public static final int ATTR_S1 = 75;

    public static final int ATTR_S2 = 14;

    public static final int ATTR_S3 = 90;

    public static final int ATTR_S4 = 9;

    public static final int ATTR_S6 = 6;

    public static final int ATTR_T = 30;

    public static final int ATTR_T0 = 101;

    public static final int ATTR_T1 = 76;

    public static final int ATTR_T2 = 15;

    public static final int ATTR_T3 = 91;

    public static final int ATTR_T4 = 10;

    public static final int ATTR_T6 = 7;

    public static final int ATTR_U = 31;

    /**
     * Continues from 101 at ATTR_T0 to 103, skipping 102; any code that walks these constants
     * assuming a gapless range would miss that slot.
     */
    public static final int ATTR_U0 = 103;

    public static final int ATTR_U1 = 77;

    public static final int ATTR_U2 = 16;

    public static final int ATTR_U3 = 93;

    public static final int ATTR_U4 = 11;

    public static final int ATTR_U6 = 8;

    public static final int ATTR_V = 32;

    public static final int ATTR_V0 = 104;

    public static final int ATTR_V1 = 78;

    public static final int ATTR_V2 = 17;

    public static final int ATTR_V3 = 94;

    public static final int ATTR_V4 = 12;

    public static final int ATTR_V6 = 9;

    public static final int ATTR_W = 33;

    public static final int ATTR_W0 = 105;

    public static final int ATTR_W1 = 79;

    public static final int ATTR_W2 = 18;

    public static final int ATTR_W3 = 95;

    public static final int ATTR_W4 = 13;

    public static final int ATTR_W6 = 10;

    public static final int ATTR_X = 35;

    public static final int ATTR_X0 = 106;

    public static final int ATTR_X1 = 80;

    public static final int ATTR_X2 = 19;

    public static final int ATTR_X3 = 96;

    public static final int ATTR_X4 = 15;

    public static final int ATTR_X6 = 11;

    /**
     * Jumps from 35 at ATTR_X to 54, so ATTR_Y and ATTR_Z address a much later part of an array
     * than the rest of their run.
     */
    public static final int ATTR_Y = 54;

    public static final int ATTR_Y0 = 107;

    public static final int ATTR_Y1 = 81;

    public static final int ATTR_Y2 = 20;

    public static final int ATTR_Y3 = 97;

    public static final int ATTR_Y4 = 16;

    public static final int ATTR_Z = 55;

    public static final int ATTR_Z0 = 108;

    public static final int ATTR_Z1 = 82;

    public static final int ATTR_Z2 = 21;

    public static final int ATTR_Z3 = 99;

    public static final int ATTR_Z4 = 17;

    /**
     * The 5-suffixed run climbs from 49 at ATTR_A5 to 70 at ATTR_Q5, yet this one restarts at 0,
     * so the suffix alone does not tell which range of slots a position falls in.
     */
    public static final int ATTR_Z5 = 0;

    public static final int ATTR_LOWER_A0 = 56;

    /**
     * At 110 this needs at least 111 entries; among the arrays here only STYLEABLE_LOWER_O (127),
     * STYLEABLE_LOWER_T (123), STYLEABLE_LOWER_H4 (121) and STYLEABLE_LOWER_M1 (114) are that
     * long, and STYLEABLE_H2 with 107 entries is not.
     */
    public static final int ATTR_LOWER_A1 = 110;

    public static final int ATTR_LOWER_A2 = 83;

    public static final int ATTR_LOWER_A3 = 22;

    public static final int ATTR_LOWER_A4 = 100;

    public static final int ATTR_LOWER_A5 = 18;

    public static final int ATTR_LOWER_A6 = 1;

    public static final int ATTR_LOWER_A7 = 0;

    public static final int ATTR_LOWER_B0 = 57;

    public static final int ATTR_LOWER_B1 = 111;

    public static final int ATTR_LOWER_B2 = 84;

    public static final int ATTR_LOWER_B3 = 23;

    public static final int ATTR_LOWER_B4 = 101;

    public static final int ATTR_LOWER_B5 = 21;

    public static final int ATTR_LOWER_B6 = 2;

    public static final int ATTR_LOWER_B7 = 1;

    public static final int ATTR_LOWER_C0 = 58;

    public static final int ATTR_LOWER_C1 = 112;

    public static final int ATTR_LOWER_C2 = 85;

    public static final int ATTR_LOWER_C3 = 24;

    public static final int ATTR_LOWER_C4 = 102;

    public static final int ATTR_LOWER_C5 = 22;

    public static final int ATTR_LOWER_C6 = 3;

    public static final int ATTR_LOWER_C7 = 2;

    public static final int ATTR_LOWER_D0 = 59;

    public static final int ATTR_LOWER_D1 = 113;

    public static final int ATTR_LOWER_D2 = 86;

    public static final int ATTR_LOWER_D3 = 25;

    public static final int ATTR_LOWER_D4 = 103;

    public static final int ATTR_LOWER_D5 = 23;

    public static final int ATTR_LOWER_D6 = 4;

    public static final int ATTR_LOWER_D7 = 3;

    public static final int ATTR_LOWER_E0 = 60;

    /**
     * 115 lies past the end of STYLEABLE_LOWER_M1, whose last slot is 113, but inside
     * STYLEABLE_LOWER_H4, STYLEABLE_LOWER_T and STYLEABLE_LOWER_O.
     */
    public static final int ATTR_LOWER_E1 = 115;

    public static final int ATTR_LOWER_E2 = 87;

    public static final int ATTR_LOWER_E3 = 26;

    public static final int ATTR_LOWER_E4 = 104;

    public static final int ATTR_LOWER_E5 = 24;

    public static final int ATTR_LOWER_E6 = 5;

    public static final int ATTR_LOWER_E7 = 4;

    public static final int ATTR_LOWER_F0 = 61;

    public static final int ATTR_LOWER_F1 = 116;

    public static final int ATTR_LOWER_F2 = 88;

    public static final int ATTR_LOWER_F3 = 28;

    public static final int ATTR_LOWER_F4 = 105;

    public static final int ATTR_LOWER_F5 = 25;

    public static final int ATTR_LOWER_F6 = 6;

    public static final int ATTR_LOWER_G0 = 62;

    public static final int ATTR_LOWER_G1 = 117;

    public static final int ATTR_LOWER_G2 = 89;

    public static final int ATTR_LOWER_G3 = 29;

    public static final int ATTR_LOWER_G4 = 106;

    public static final int ATTR_LOWER_G5 = 26;

    public static final int ATTR_LOWER_G6 = 7;

    public static final int ATTR_LOWER_H0 = 63;

    public static final int ATTR_LOWER_H1 = 118;

    public static final int ATTR_LOWER_H2 = 90;

    public static final int ATTR_LOWER_H3 = 30;

    public static final int ATTR_LOWER_H5 = 27;

    public static final int ATTR_LOWER_H6 = 8;

    public static final int ATTR_LOWER_I0 = 64;

    public static final int ATTR_LOWER_I1 = 119;

    public static final int ATTR_LOWER_I2 = 91;

    public static final int ATTR_LOWER_I3 = 31;

    public static final int ATTR_LOWER_I5 = 28;

    public static final int ATTR_LOWER_I6 = 9;

    public static final int ATTR_LOWER_J0 = 65;

    public static final int ATTR_LOWER_J1 = 120;

    public static final int ATTR_LOWER_J2 = 92;

    public static final int ATTR_LOWER_J3 = 32;

    public static final int ATTR_LOWER_J4 = 0;

    public static final int ATTR_LOWER_J5 = 29;

    public static final int ATTR_LOWER_K0 = 66;

    public static final int ATTR_LOWER_K1 = 121;

    public static final int ATTR_LOWER_K2 = 93;

    public static final int ATTR_LOWER_K3 = 33;

    public static final int ATTR_LOWER_K4 = 1;

    public static final int ATTR_LOWER_K5 = 30;

    public static final int ATTR_LOWER_L0 = 67;

    /**
     * The largest position in the class. It is exactly the last slot of STYLEABLE_LOWER_T, which
     * has 123 entries, and still inside STYLEABLE_LOWER_O's 127; STYLEABLE_LOWER_H4 ends at 120
     * and every other array here is shorter still.
     */
    public static final int ATTR_LOWER_L1 = 122;

    public static final int ATTR_LOWER_L2 = 94;

    public static final int ATTR_LOWER_L3 = 34;

    public static final int ATTR_LOWER_L4 = 2;

    public static final int ATTR_LOWER_L5 = 31;

    public static final int ATTR_LOWER_M0 = 68;

    public static final int ATTR_LOWER_M2 = 95;

    public static final int ATTR_LOWER_M3 = 53;

    public static final int ATTR_LOWER_M4 = 3;

    public static final int ATTR_LOWER_M5 = 32;

    public static final int ATTR_LOWER_N0 = 69;

    /**
     * Where the 1-suffixed lowercase run reached 122 at ATTR_LOWER_L1, this one drops to 0 and the
     * run carries on from 14 at ATTR_LOWER_O1, so these values form several separate ranges rather
     * than one sequence.
     */
    public static final int ATTR_LOWER_N1 = 0;

    public static final int ATTR_LOWER_N2 = 96;

    public static final int ATTR_LOWER_N3 = 54;

    public static final int ATTR_LOWER_N4 = 4;

    public static final int ATTR_LOWER_N5 = 33;

    public static final int ATTR_LOWER_O0 = 70;

    public static final int ATTR_LOWER_O1 = 14;

    public static final int ATTR_LOWER_O2 = 97;

    public static final int ATTR_LOWER_O3 = 55;

    public static final int ATTR_LOWER_O4 = 5;

    public static final int ATTR_LOWER_O5 = 37;

    public static final int ATTR_LOWER_P0 = 71;

    public static final int ATTR_LOWER_P1 = 15;

    public static final int ATTR_LOWER_P2 = 98;

    public static final int ATTR_LOWER_P3 = 56;

    public static final int ATTR_LOWER_P4 = 6;

    public static final int ATTR_LOWER_P5 = 38;

    public static final int ATTR_LOWER_Q0 = 72;

    public static final int ATTR_LOWER_Q1 = 16;

    public static final int ATTR_LOWER_Q2 = 99;

    public static final int ATTR_LOWER_Q3 = 57;

    public static final int ATTR_LOWER_Q4 = 7;

    public static final int ATTR_LOWER_Q5 = 39;

    public static final int ATTR_LOWER_R0 = 73;

    public static final int ATTR_LOWER_R1 = 17;

    public static final int ATTR_LOWER_R2 = 100;

    public static final int ATTR_LOWER_R3 = 58;

    public static final int ATTR_LOWER_R4 = 8;

    public static final int ATTR_LOWER_R5 = 40;

    public static final int ATTR_LOWER_S0 = 74;

    public static final int ATTR_LOWER_S1 = 25;

    public static final int ATTR_LOWER_S2 = 101;

    public static final int ATTR_LOWER_S3 = 59;

    public static final int ATTR_LOWER_S4 = 9;

    public static final int ATTR_LOWER_S5 = 41;

    public static final int ATTR_LOWER_T0 = 75;

    public static final int ATTR_LOWER_T1 = 26;

    public static final int ATTR_LOWER_T2 = 102;

    public static final int ATTR_LOWER_T3 = 63;

    public static final int ATTR_LOWER_T4 = 10;

    public static final int ATTR_LOWER_T5 = 42;

    /**
     * ATTR_LOWER_U through ATTR_LOWER_Z count 0 to 5 in step; read against a single array they
     * need six entries, and an array of exactly six, such as STYLEABLE_LOWER_E, would have its
     * last slot reached at 5.
     */
    public static final int ATTR_LOWER_U = 0;

    public static final int ATTR_LOWER_U0 = 76;

    public static final int ATTR_LOWER_U1 = 27;

    public static final int ATTR_LOWER_U2 = 103;

    public static final int ATTR_LOWER_U3 = 64;

    public static final int ATTR_LOWER_U5 = 43;

    public static final int ATTR_LOWER_U6 = 0;

    public static final int ATTR_LOWER_V = 1;

    public static final int ATTR_LOWER_V0 = 77;

    public static final int ATTR_LOWER_V1 = 34;

    public static final int ATTR_LOWER_V2 = 104;

    public static final int ATTR_LOWER_V3 = 65;

    public static final int ATTR_LOWER_V5 = 44;

    public static final int ATTR_LOWER_V6 = 1;

    public static final int ATTR_LOWER_W = 2;

    public static final int ATTR_LOWER_W0 = 78;

    public static final int ATTR_LOWER_W1 = 35;

    public static final int ATTR_LOWER_W2 = 105;

    public static final int ATTR_LOWER_W3 = 66;

    public static final int ATTR_LOWER_W5 = 45;

    public static final int ATTR_LOWER_W6 = 3;

    public static final int ATTR_LOWER_X = 3;

    public static final int ATTR_LOWER_X0 = 79;

    public static final int ATTR_LOWER_X1 = 36;

    public static final int ATTR_LOWER_X2 = 106;

    public static final int ATTR_LOWER_X3 = 67;

    public static final int ATTR_LOWER_X5 = 46;

    public static final int ATTR_LOWER_X6 = 4;

    public static final int ATTR_LOWER_Y = 4;

    public static final int ATTR_LOWER_Y0 = 80;

    public static final int ATTR_LOWER_Y1 = 55;

    public static final int ATTR_LOWER_Y2 = 107;

    public static final int ATTR_LOWER_Y3 = 68;

    public static final int ATTR_LOWER_Y5 = 47;

    public static final int ATTR_LOWER_Z = 5;

    public static final int ATTR_LOWER_Z0 = 81;

    public static final int ATTR_LOWER_Z1 = 56;

    public static final int ATTR_LOWER_Z2 = 108;

    public static final int ATTR_LOWER_Z3 = 69;

    public static final int ATTR_LOWER_Z5 = 48;

    /**
     * 29 entries, so valid positions run from 0 to 28. The order of entries is what positions
     * point at: inserting, removing or reordering one shifts every later slot and changes what
     * each higher position reads. All values in the class, the largest being 2130969849, fit under
     * Integer.MAX_VALUE (2147483647), so they are stored as positive ints.
     */
    public static final int[] STYLEABLE_LOWER_A = {2130968662, 2130968669, 2130968670, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968917, 2130968942, 2130968943, 2130968980, 2130969101, 2130969109, 2130969115, 2130969116, 2130969120, 2130969140, 2130969165, 2130969303, 2130969431, 2130969483, 2130969500, 2130969501, 2130969634, 2130969638, 2130969772, 2130969785};

    /**
     * A single entry, so 0 is the only valid position; any constant above 0 read against this
     * array throws.
     */
    public static final int[] STYLEABLE_LOWER_B = {16842931};

    public static final int[] STYLEABLE_LOWER_C = {16843071};

    /**
     * Empty: no position is valid for it, not even 0, and a loop over its entries runs zero times.
     */
    public static final int[] STYLEABLE_LOWER_D = {};

    /**
     * Shares five ids with STYLEABLE_LOWER_A but at other slots. For example 2130969101 is slot 13
     * there (after 2130968662 through 2130968980) and slot 3 here (after 2130968662, 2130968669
     * and 2130968811), so a position must be taken for this array, not copied from the other.
     */
    public static final int[] STYLEABLE_LOWER_E = {2130968662, 2130968669, 2130968811, 2130969101, 2130969638, 2130969785};

    public static final int[] STYLEABLE_LOWER_F = {2130969006, 2130969147};

    public static final int[] STYLEABLE_LOWER_G = {16842994, 2130968724, 2130968725, 2130969292, 2130969293, 2130969427, 2130969586, 2130969590};

    /**
     * Holds the same six values, in the same order, as STYLEABLE_E6. Each initialiser builds its
     * own array, so a write into one leaves the other as it was.
     */
    public static final int[] STYLEABLE_LOWER_H = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * Its second entry, 16843161, is also the only entry of STYLEABLE_F6 and the first of
     * STYLEABLE_LOWER_J, which puts the same id at slot 1 here and slot 0 in those two.
     */
    public static final int[] STYLEABLE_LOWER_I = {16842960, 16843161};

    public static final int[] STYLEABLE_LOWER_J = {16843161, 16843849, 16843850, 16843851};

    public static final int[] STYLEABLE_LOWER_K = {16843033, 2130969609, 2130969770, 2130969771};

    public static final int[] STYLEABLE_LOWER_L = {16843074, 2130969765, 2130969766, 2130969767};

    public static final int[] STYLEABLE_LOWER_M = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * 22 entries, valid positions 0 to 21. It begins with 16842804, the same first value as
     * STYLEABLE_LOWER_M, though the two arrays diverge from slot 1 on.
     */
    public static final int[] STYLEABLE_LOWER_N = {16842804, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968958, 2130968959, 2130968960, 2130968961, 2130968963, 2130968964, 2130968965, 2130968966, 2130968984, 2130969044, 2130969079, 2130969088, 2130969193, 2130969285, 2130969686, 2130969741};

    /**
     * 127 entries, the longest array in the class, so positions 0 to 126 are valid; it is the only
     * array here that also holds slots 123 to 126.
     */
    public static final int[] STYLEABLE_LOWER_O = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968616, 2130968617, 2130968618, 2130968619, 2130968654, 2130968699, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968727, 2130968728, 2130968755, 2130968765, 2130968824, 2130968825, 2130968826, 2130968828, 2130968829, 2130968830, 2130968831, 2130968848, 2130968850, 2130968861, 2130968889, 2130968933, 2130968938, 2130968939, 2130968948, 2130968953, 2130968970, 2130968971, 2130968976, 2130968977, 2130968979, 2130969115, 2130969134, 2130969288, 2130969289, 2130969290, 2130969291, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969459, 2130969460, 2130969461, 2130969482, 2130969484, 2130969515, 2130969517, 2130969518, 2130969519, 2130969556, 2130969559, 2130969561, 2130969562, 2130969601, 2130969602, 2130969650, 2130969709, 2130969711, 2130969712, 2130969713, 2130969715, 2130969716, 2130969717, 2130969718, 2130969729, 2130969730, 2130969787, 2130969788, 2130969790, 2130969791, 2130969825, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849};

    public static final int[] STYLEABLE_LOWER_P = {2130968625};

    /**
     * Ten consecutive values, 2130968739 through 2130968748, so the value at slot i is 2130968739
     * plus i; slot 4, for instance, holds 2130968743.
     */
    public static final int[] STYLEABLE_LOWER_Q = {2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748};

    public static final int[] STYLEABLE_LOWER_R = {16843173, 16843551, 16844359, 2130968626, 2130969189};

    public static final int[] STYLEABLE_LOWER_S = {16843015, 2130968722, 2130968729, 2130968730};

    /**
     * 123 entries, valid positions 0 to 122. It opens with the same 27 values as STYLEABLE_H2, but
     * then keeps 2130968870 where that array does not, which shifts later slots: 2130969059 sits
     * at slot 36 here (27 opening values plus nine) and at slot 35 in STYLEABLE_H2.
     */
    public static final int[] STYLEABLE_LOWER_T = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968680, 2130968681, 2130968682, 2130968750, 2130968869, 2130968870, 2130968957, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969270, 2130969281, 2130969421, 2130969422, 2130969467, 2130969475, 2130969480, 2130969509, 2130969510, 2130969511, 2130969807, 2130969809, 2130969811, 2130969830};

    /**
     * 114 entries, valid positions 0 to 113. Many of its values also appear in STYLEABLE_LOWER_T
     * at other slots: 2130969209 is slot 56 here, after 25 opening values and 31 more, but slot 54
     * there, so positions are not shared between the two.
     */
    public static final int[] STYLEABLE_LOWER_M1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968680, 2130968681, 2130968682, 2130968750, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968866, 2130968869, 2130968870, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969197, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969270, 2130969275, 2130969281};

    /**
     * Four consecutive values, 2130969527 to 2130969530, so valid positions are 0 to 3.
     */
    public static final int[] STYLEABLE_F2 = {2130969527, 2130969528, 2130969529, 2130969530};

    public static final int[] STYLEABLE_G2 = {2130968872, 2130969479};

    /**
     * 107 entries, valid positions 0 to 106. It lacks several values that STYLEABLE_LOWER_T
     * carries and adds 2130969423, so from slot 34 onward the two arrays no longer line up.
     */
    public static final int[] STYLEABLE_H2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968680, 2130968681, 2130968682, 2130968750, 2130968869, 2130968957, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969209, 2130969210, 2130969211, 2130969215, 2130969219, 2130969220, 2130969221, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969238, 2130969243, 2130969244, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969270, 2130969281, 2130969421, 2130969422, 2130969423, 2130969467, 2130969475, 2130969480, 2130969509, 2130969510, 2130969511, 2130969807, 2130969809, 2130969811, 2130969830};

    /**
     * 121 entries, valid positions 0 to 120. Its opening run has two extra values, 16843189 and
     * 16843190, at slots 13 and 14, so 2130968630 lands at slot 29 here, while it is slot 27 in
     * STYLEABLE_LOWER_T and STYLEABLE_H2.
     */
    public static final int[] STYLEABLE_LOWER_H4 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968680, 2130968681, 2130968682, 2130968750, 2130968865, 2130968869, 2130968870, 2130968932, 2130968957, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969270, 2130969281, 2130969421, 2130969422, 2130969467, 2130969475, 2130969480, 2130969511, 2130969809, 2130969811};

    /**
     * 11 entries, valid positions 0 to 10; the run 2130968911 to 2130968920 skips 2130968917, so
     * the entries after it sit one slot earlier than a plain count from 2130968911 would give.
     */
    public static final int[] STYLEABLE_LOWER_I4 = {2130968652, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968918, 2130968919, 2130968920, 2130969385};

    public static final int[] STYLEABLE_LOWER_U4 = {2130968650, 2130968651, 2130968679, 2130968823, 2130968962, 2130969094, 2130969600, 2130969753};

    public static final int[] STYLEABLE_LOWER_V4 = {2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086};

    public static final int[] STYLEABLE_LOWER_W4 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969078, 2130969087, 2130969088, 2130969089, 2130969816};

    public static final int[] STYLEABLE_LOWER_X4 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] STYLEABLE_LOWER_Y4 = {16843173, 16844052};

    public static final int[] STYLEABLE_LOWER_Z4 = {2130968628, 2130968695, 2130968716, 2130968888, 2130968908, 2130969135, 2130969136, 2130969137, 2130969138, 2130969450, 2130969546, 2130969547, 2130969548, 2130969832};

    /**
     * 19 entries, valid positions 0 to 18: ten values at slots 0 to 9, 16843770 and 16843840 at 10
     * and 11, then seven larger values.
     */
    public static final int[] STYLEABLE_A4 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968910, 2130969093, 2130969421, 2130969423, 2130969807, 2130969809, 2130969811};

    /**
     * 21 entries. The first 16 match STYLEABLE_G4, while the last five are 2130969834 to
     * 2130969838, one higher than the matching tail of that array.
     */
    public static final int[] STYLEABLE_B4 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968910, 2130969093, 2130969421, 2130969423, 2130969809, 2130969811, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838};

    /**
     * Empty like STYLEABLE_D4 and STYLEABLE_E4 below. Each of the three is its own zero-length
     * array object, and none has any valid position.
     */
    public static final int[] STYLEABLE_C4 = {};

    public static final int[] STYLEABLE_D4 = {};

    public static final int[] STYLEABLE_E4 = {};

    public static final int[] STYLEABLE_F4 = {2130968910, 2130968957, 2130969093, 2130969186, 2130969423, 2130969467, 2130969469, 2130969470, 2130969471, 2130969472, 2130969594, 2130969809};

    /**
     * Same length as STYLEABLE_B4 and the same first 16 entries, but its tail runs 2130969833 to
     * 2130969837; slot 16 holds 2130969833 here and 2130969834 there, so the two arrays cannot
     * stand in for each other.
     */
    public static final int[] STYLEABLE_G4 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968910, 2130969093, 2130969421, 2130969423, 2130969809, 2130969811, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837};

    public static final int[] STYLEABLE_H4 = {2130969093, 2130969423, 2130969424, 2130969425, 2130969440, 2130969442, 2130969443, 2130969813, 2130969814, 2130969815, 2130969827, 2130969828, 2130969829};

    /**
     * 75 entries, valid positions 0 to 74. Its first nine values all appear in STYLEABLE_LOWER_T,
     * but not as its first nine slots, since it leaves out values that array carries in between.
     */
    public static final int[] STYLEABLE_I4 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968680, 2130968681, 2130968682, 2130968750, 2130968869, 2130968870, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969270, 2130969281, 2130969376, 2130969381, 2130969387, 2130969391};

    public static final int[] STYLEABLE_R5 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968943, 2130968951, 2130969382, 2130969581};

    public static final int[] STYLEABLE_S5 = {16842931, 16842996, 16842997, 16843137};

    /**
     * Two entries, so only positions 0 and 1 are valid.
     */
    public static final int[] STYLEABLE_T5 = {16843436, 16843437};

    public static final int[] STYLEABLE_U5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] STYLEABLE_V5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968873, 2130969127, 2130969128, 2130969439, 2130969576, 2130969793};

    public static final int[] STYLEABLE_W5 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969498, 2130969628};

    public static final int[] STYLEABLE_X5 = {2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397};

    public static final int[] STYLEABLE_Y5 = {2130968630, 2130968631, 2130968957, 2130969420, 2130969422, 2130969467, 2130969509, 2130969510, 2130969511, 2130969809};

    /**
     * Eight consecutive values, 2130969410 to 2130969417, so slot i holds 2130969410 plus i and
     * positions above 7 throw.
     */
    public static final int[] STYLEABLE_LOWER_J6 = {2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417};

    public static final int[] STYLEABLE_LOWER_K6 = {2130969441, 2130969444};

    public static final int[] STYLEABLE_LOWER_L6 = {16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968696, 2130968697, 2130969549, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969742, 2130969743, 2130969744, 2130969745, 2130969747, 2130969748, 2130969749, 2130969750};

    public static final int[] STYLEABLE_LOWER_M6 = {2130968635, 2130968909, 2130969197, 2130969398, 2130969421, 2130969583};

    public static final int[] STYLEABLE_LOWER_N6 = {2130968925, 2130969198};

    public static final int[] STYLEABLE_LOWER_O6 = {2130969683, 2130969684, 2130969685};

    public static final int[] STYLEABLE_LOWER_P6 = {2130968799, 2130969682};

    /**
     * 19 entries, valid positions 0 to 18, with a consecutive stretch 2130969604 to 2130969608 at
     * slots 11 to 15.
     */
    public static final int[] STYLEABLE_LOWER_Q6 = {2130968653, 2130968954, 2130968955, 2130968956, 2130969284, 2130969372, 2130969380, 2130969426, 2130969435, 2130969446, 2130969545, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969795, 2130969796, 2130969797};

    public static final int[] STYLEABLE_LOWER_R6 = {16843126, 16843465, 2130969449};

    public static final int[] STYLEABLE_LOWER_S6 = {2130969617};

    public static final int[] STYLEABLE_LOWER_T6 = {16842972, 16843551, 2130969243, 2130969421, 2130969830};

    /**
     * Two entries. It is a separate array from STYLEABLE_Y6 further down, which has eleven
     * different entries, despite the similar name.
     */
    public static final int[] STYLEABLE_LOWER_Y6 = {2130969451, 2130969457};

    public static final int[] STYLEABLE_LOWER_Z6 = {16842970, 16843039, 16843296, 16843364, 2130968804, 2130968864, 2130968926, 2130969096, 2130969129, 2130969195, 2130969512, 2130969513, 2130969554, 2130969555, 2130969633, 2130969642, 2130969831};

    public static final int[] STYLEABLE_A6 = {16842930, 16843126, 16843131, 16843362, 2130969483};

    public static final int[] STYLEABLE_B6 = {16842960, 2130968871};

    /**
     * Same contents as STYLEABLE_LOWER_H, so a position valid for one selects the same value in
     * the other as long as neither array is written to.
     */
    public static final int[] STYLEABLE_E6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] STYLEABLE_F6 = {16843161};

    public static final int[] STYLEABLE_G6 = {2130968927};

    public static final int[] STYLEABLE_H6 = {16843044, 16843045, 16843074, 2130969585, 2130969603, 2130969646, 2130969647, 2130969651, 2130969759, 2130969760, 2130969761, 2130969798, 2130969805, 2130969806};

    public static final int[] STYLEABLE_I6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969079, 2130969088, 2130969686, 2130969741};

    public static final int[] STYLEABLE_J6 = {16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968696, 2130968697, 2130969732, 2130969742, 2130969743};

    /**
     * 30 entries, valid positions 0 to 29. The run 2130968874 to 2130968879 sits at slots 5 to 10
     * here but at slots 3 to 8 in STYLEABLE_LOWER_A.
     */
    public static final int[] STYLEABLE_K6 = {16842927, 16843072, 2130968723, 2130968812, 2130968813, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130969303, 2130969305, 2130969374, 2130969383, 2130969428, 2130969429, 2130969483, 2130969634, 2130969636, 2130969637, 2130969772, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969783, 2130969784};

    /**
     * 12 entries: nine values from 16843552 to 16843560 at slots 0 to 8, then 16843770, 16843840
     * and 2130969807 at slots 9 to 11.
     */
    public static final int[] STYLEABLE_L6 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969807};

    public static final int[] STYLEABLE_Y6 = {16842960, 2130968660, 2130968867, 2130968868, 2130968974, 2130969198, 2130969418, 2130969467, 2130969611, 2130969808, 2130969810};

    public static final int[] STYLEABLE_Z6 = {2130968871, 2130969534, 2130969535, 2130969536, 2130969537};

    /**
     * Five entries, valid positions 0 to 4.
     */
    public static final int[] STYLEABLE_F7 = {16842752, 16842970, 2130969453, 2130969456, 2130969751};

    public static final int[] STYLEABLE_G7 = {16842964, 2130968671, 2130968672};

    public static final int[] STYLEABLE_H7 = {16842960, 16842994, 16842995};

    public static final int[] STYLEABLE_I7 = {16842960, 2130968576, 2130968577, 2130968798, 2130968974, 2130969130, 2130969131, 2130969418, 2130969423, 2130969445, 2130969467, 2130969565, 2130969808, 2130969817, 2130969826};

    /**
     * One entry, so only position 0 is valid; the same value 2130968866 also appears in
     * STYLEABLE_LOWER_M1, at slot 34 there.
     */
    public static final int[] STYLEABLE_J7 = {2130968866};

}
