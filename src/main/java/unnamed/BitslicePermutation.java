/*
 * Runs a fixed sequence of bitwise AND, OR, XOR and AND-NOT steps over the word fields of a shared
 * CipherState and updates them in place. The byte arrays given to permute play no part. The
 * constructor keeps the CipherState it is handed, and permute reads and writes that object's wireN
 * fields directly, so any other holder of the same object sees the results. Many fields act as
 * scratch space that is overwritten and reused several times, while others receive finished
 * results by XOR, which makes the order of the statements part of the computation. Each operator
 * works on every bit position independently, so each bit lane of the words runs the same circuit
 * side by side.
 */
package unnamed;

/**
 * The only member is the CipherState reference, so instances differ only in which state object
 * they work on. Each permute call starts from whatever the shared fields hold at that moment,
 * including values left by an earlier call or by other code using the same object.
 */
final class BitslicePermutation implements BlockTransform {

    /**
     * Assigned only in the constructor in the code shown. Every step of permute goes through this
     * reference, so replacing it between calls would point the circuit at a different set of
     * words.
     */
    private CipherState state;

    /**
     * Stores the reference itself and copies no fields, so permute works on the caller's object. A
     * null argument is accepted here and fails only when permute first dereferences state, which
     * is its very first statement.
     */
    BitslicePermutation(CipherState cipherState) {
        this.state = cipherState;
    }


    // Evaluates a fixed boolean circuit over the words of the shared state; the arrays are not touched.
    @Override
    public final void permute(byte[] in, byte[] out) {

        // Reads the old wire83 before replacing it, giving wire164 AND NOT (wire83 XOR wire81).
        // With wire83=1, wire81=0 and wire164=1, the XOR is 1, its complement is 0 and the result
        // bit is 0. Where wire83 equals wire81, the result bit simply copies wire164. After
        // wire140 is XORed in, the value is folded into wire31.
        state.wire83 ^= state.wire81;
        state.wire83 = state.wire164 & ~state.wire83;
        state.wire83 ^= state.wire140;
        state.wire31 ^= state.wire83;
        // wire83 can be reused only because its previous value has just been folded into wire31.
        // From here the updated wire31, together with wire63 and wire39, feeds a table of small
        // two- and three-input combinations that the blocks further down pick from after wire55
        // and wire61 change.
        state.wire83 = state.wire15 | state.wire31;
        state.wire140 = state.wire63 | state.wire31;
        state.wire81 = state.wire31 & state.wire63;
        state.wire18 = state.wire39 & state.wire81;
        state.wire155 = state.wire63 ^ state.wire31;
        state.wire153 = state.wire39 & ~state.wire155;
        state.wire153 ^= state.wire140;
        // These two steps reduce to wire155 AND NOT wire39. With wire155=1 and wire39=1 the result
        // is 1 XOR 1 = 0, and with wire39=0 it is 1 XOR 0 = 1. wire153 and wire160 both start as
        // wire39 AND NOT wire155, the same product with the roles reversed.
        state.wire48 = state.wire39 & state.wire155;
        state.wire48 = state.wire155 ^ state.wire48;
        state.wire160 = state.wire39 & ~state.wire155;
        state.wire95 = state.wire155 ^ state.wire39;
        state.wire58 = state.wire39 & ~state.wire31;
        state.wire178 = state.wire39 & state.wire31;
        state.wire178 ^= state.wire140;
        // wire140 is overwritten only after its earlier value, wire63 OR wire31, has been consumed
        // into wire153 and wire178. The new value, (wire39 AND wire31) XOR (wire31 AND wire63),
        // equals wire31 AND (wire39 XOR wire63). For example, with all three inputs equal to 1 it
        // gives 0.
        state.wire140 = state.wire39 & state.wire31;
        state.wire140 ^= state.wire81;
        state.wire81 = state.wire31 & state.wire15;
        state.wire179 = state.wire63 & ~state.wire31;
        state.wire180 = state.wire39 & ~state.wire179;
        state.wire181 = state.wire179 | state.wire31;
        state.wire182 = state.wire39 & state.wire181;
        state.wire182 ^= state.wire179;
        state.wire147 ^= state.wire181;
        state.wire181 = state.wire39 & state.wire181;
        state.wire181 ^= state.wire155;
        state.wire179 = state.wire39 & ~state.wire179;
        state.wire155 = state.wire39 & state.wire31;
        state.wire155 ^= state.wire63;
        state.wire183 = state.wire39 & ~state.wire31;
        // wire184 is wire31 AND NOT wire63, so wire185 = wire31 AND NOT wire184 works out to
        // wire31 AND wire63. With wire31=1 and wire63=1, wire184=0 and wire185=1. With wire63=0,
        // wire184=1 and wire185=0. wire185 is XORed into wire180 and wire85 before the field is
        // given a new value.
        state.wire184 = state.wire31 & ~state.wire63;
        state.wire185 = state.wire31 & ~state.wire184;
        state.wire180 ^= state.wire185;
        state.wire85 ^= state.wire185;
        state.wire185 = state.wire39 & ~state.wire184;
        state.wire185 ^= state.wire184;
        state.wire183 ^= state.wire184;
        state.wire186 = state.wire39 & ~state.wire184;
        state.wire186 ^= state.wire31;
        state.wire187 = state.wire184 ^ state.wire39;


        // Uses wire24 as it stands on entry to this call. wire24 gets its own update far further
        // down, so moving this block after that update would change wire145 and everything that
        // depends on it, including wire107, wire37, wire120 and wire89.
        state.wire145 ^= state.wire24;
        state.wire188 = state.wire145 & state.wire149;
        state.wire188 ^= state.wire62;
        // The AND-NOT with wire40 acts as a gate. Wherever a bit of wire40 is 0, the result bit is
        // 0 before wire170 is XORed in, so in that lane wire107 is toggled by wire170 alone.
        state.wire188 = state.wire40 & ~state.wire188;
        state.wire188 ^= state.wire170;
        state.wire107 ^= state.wire188;
        // wire37 takes in the freshly updated wire107. This updated wire37, not its entry value,
        // is what the combinations with wire7 and wire61 read further down.
        state.wire37 ^= state.wire107;
        state.wire120 ^= state.wire145;
        state.wire120 = state.wire40 & ~state.wire120;
        state.wire120 ^= state.wire77;
        // Reads wire32 at its entry value. wire32 is later updated by XOR with wire183, and from
        // then on the wire32/wire159/wire76 combinations see the new word, so this step has to
        // stay ahead of that update.
        state.wire120 = state.wire120 & ~state.wire32;
        state.wire25 ^= state.wire145;
        state.wire103 ^= state.wire25;
        state.wire120 ^= state.wire103;
        state.wire89 ^= state.wire120;


        // Clears wire0 in every bit where wire129 is set. This masked value, not the entry value,
        // is what the later reads into wire169, wire19 and wire71 see, until wire0 is reassigned
        // from wire122 and wire102. wire129 is read here before its own update.
        state.wire0 = state.wire0 & ~state.wire129;
        state.wire169 = state.wire0 ^ state.wire169;
        state.wire109 ^= state.wire169;
        state.wire109 = state.wire75 & ~state.wire109;
        state.wire109 ^= state.wire16;
        state.wire42 ^= state.wire109;
        // wire109 is free to be reused because its value has just been folded into wire42. It now
        // holds wire152 XOR the updated wire42, which is XORed into wire166 further on.
        state.wire109 = state.wire152 ^ state.wire42;
        // Many of the following steps take the form X = wire42 AND X or wire42 AND NOT X: they
        // read X's entry value and replace it, so each field must be read this way once before any
        // other assignment. With wire42=1 and wire80=1 the result is 0, and with wire42=0 the
        // result is 0 whatever wire80 holds. wire26 then gates several of these results the same
        // way.
        state.wire80 = state.wire42 & ~state.wire80;
        state.wire141 = state.wire42 & state.wire141;
        state.wire141 ^= state.wire151;
        state.wire141 = state.wire26 & ~state.wire141;
        state.wire151 = state.wire42 & ~state.wire34;
        state.wire151 ^= state.wire13;
        state.wire151 = state.wire26 & state.wire151;
        state.wire13 = state.wire42 & state.wire50;
        state.wire13 ^= state.wire59;
        state.wire144 = state.wire42 & state.wire144;
        state.wire144 = state.wire26 & state.wire144;
        state.wire144 ^= state.wire80;
        // Wherever a bit of wire124 is 1, these ORs force the result bit to 1 whatever the rest
        // holds. wire124 is read at its entry value here and is updated only later, by XOR with
        // wire183, so the later ORs and AND-NOTs with wire124 see a different word.
        state.wire144 = state.wire124 | state.wire144;
        state.wire78 = state.wire42 & state.wire78;
        state.wire78 ^= state.wire138;
        state.wire27 = state.wire42 & state.wire27;
        state.wire27 = state.wire26 & ~state.wire27;
        state.wire165 = state.wire42 & ~state.wire165;
        state.wire165 ^= state.wire152;
        state.wire165 = state.wire26 & ~state.wire165;
        state.wire165 ^= state.wire78;
        state.wire165 = state.wire124 | state.wire165;
        state.wire52 = state.wire42 & ~state.wire52;
        state.wire52 ^= state.wire137;
        state.wire141 ^= state.wire52;
        state.wire165 ^= state.wire141;
        // wire7 is updated from the value accumulated in wire165. The next few steps derive from
        // the new wire7 and the updated wire37 the two-input combinations (each AND-NOT, OR, AND)
        // that wire61 and wire29 later combine with. wire52 = (wire37 OR wire7) AND NOT wire37
        // equals wire7 AND NOT wire37, the same value as wire165.
        state.wire7 ^= state.wire165;
        state.wire81 = state.wire7 & ~state.wire81;
        state.wire165 = state.wire7 & ~state.wire37;
        state.wire141 = state.wire37 | state.wire7;
        state.wire52 = state.wire141 & ~state.wire37;
        state.wire137 = state.wire7 & state.wire37;
        state.wire78 = state.wire37 & ~state.wire7;
        state.wire79 = state.wire42 & state.wire79;
        state.wire79 ^= state.wire106;
        state.wire151 ^= state.wire79;
        state.wire151 = state.wire124 | state.wire151;
        state.wire110 = state.wire42 & ~state.wire110;
        state.wire110 ^= state.wire116;
        state.wire110 = state.wire26 & state.wire110;
        state.wire110 ^= state.wire13;
        state.wire151 ^= state.wire110;
        state.wire47 ^= state.wire151;
        // wire47 has just received wire151. Bits of wire85 are kept only where the updated wire47
        // is 1 and the old wire85 was 0, so wire85 must not be rewritten before this step.
        state.wire85 = state.wire47 & ~state.wire85;
        state.wire166 = state.wire42 & state.wire166;
        state.wire166 ^= state.wire35;
        state.wire166 = state.wire26 & state.wire166;
        state.wire166 ^= state.wire109;
        state.wire142 = state.wire42 & ~state.wire142;
        state.wire142 ^= state.wire118;
        state.wire73 = state.wire42 & ~state.wire73;
        state.wire73 ^= state.wire69;
        state.wire73 = state.wire26 & ~state.wire73;
        state.wire73 ^= state.wire142;
        state.wire73 = state.wire73 & ~state.wire124;
        state.wire73 ^= state.wire166;
        state.wire161 ^= state.wire73;
        // wire161 is updated with the combined result and then immediately ORed with wire134. This
        // wire73 is kept until it is XORed with wire147 much further down, so wire73 must not be
        // reused in between.
        state.wire73 = state.wire161 | state.wire134;
        state.wire3 = state.wire3 & ~state.wire42;
        state.wire3 ^= state.wire138;
        state.wire27 ^= state.wire3;
        state.wire144 ^= state.wire27;
        state.wire21 ^= state.wire144;
        state.wire19 = state.wire19 & ~state.wire0;
        state.wire19 = state.wire117 & ~state.wire19;
        state.wire19 ^= state.wire131;
        state.wire128 ^= state.wire19;
        // wire38 is updated here and then acts as the selector for a long run of steps of the form
        // X = wire38 op Y, until it receives its second update from wire173 near the end.
        state.wire38 ^= state.wire128;
        state.wire128 = state.wire38 & ~state.wire66;
        state.wire128 ^= state.wire43;
        // The order of these two steps matters: wire19 must take wire128 AND NOT wire54 before
        // wire128 is overwritten with wire54 OR wire128. wire128 is not reused again until it is
        // XORed with wire66 further on.
        state.wire19 = state.wire128 & ~state.wire54;
        state.wire128 = state.wire54 | state.wire128;
        state.wire131 = state.wire157 ^ state.wire38;
        state.wire144 = state.wire131 & ~state.wire54;
        state.wire111 ^= state.wire131;
        state.wire27 = state.wire125 ^ state.wire38;
        state.wire27 = state.wire27 & ~state.wire54;
        state.wire3 = state.wire38 & state.wire164;
        state.wire3 ^= state.wire43;
        state.wire88 = state.wire88 | state.wire38;
        state.wire88 ^= state.wire17;
        state.wire143 = state.wire38 | state.wire143;
        state.wire143 ^= state.wire104;
        state.wire143 = state.wire132 | state.wire143;
        state.wire104 = state.wire57 ^ state.wire38;
        state.wire100 ^= state.wire104;
        state.wire104 = state.wire38 & ~state.wire164;
        state.wire104 = state.wire157 ^ state.wire104;
        state.wire90 = state.wire90 | state.wire38;
        state.wire90 ^= state.wire96;
        state.wire17 = state.wire68 | state.wire38;
        state.wire17 = state.wire132 | state.wire17;
        state.wire138 = state.wire38 & state.wire43;
        state.wire166 = state.wire138 & ~state.wire54;
        state.wire142 = state.wire38 & state.wire30;
        state.wire142 ^= state.wire30;
        state.wire144 ^= state.wire142;
        state.wire142 = state.wire38 & ~state.wire91;
        state.wire142 ^= state.wire43;
        state.wire19 ^= state.wire142;
        state.wire19 = state.wire76 | state.wire19;
        state.wire146 = state.wire38 & state.wire146;
        state.wire146 ^= state.wire126;
        // Reads wire133 at its entry value, with wire38 in the AND-NOT position. The later step
        // wire38 AND NOT wire133 also still sees the entry value, because wire133 is not written
        // until then.
        state.wire142 = state.wire133 & ~state.wire38;
        state.wire142 ^= state.wire92;
        state.wire142 = state.wire142 & ~state.wire132;
        state.wire142 ^= state.wire113;
        state.wire142 = state.wire56 & ~state.wire142;
        state.wire142 ^= state.wire100;
        state.wire112 ^= state.wire142;
        state.wire142 = state.wire38 & state.wire30;
        state.wire142 = state.wire142 & ~state.wire54;
        state.wire100 = state.wire38 & ~state.wire30;
        state.wire100 ^= state.wire43;
        state.wire100 = state.wire100 & ~state.wire54;
        state.wire100 ^= state.wire104;
        state.wire100 = state.wire100 & ~state.wire76;
        state.wire100 ^= state.wire3;
        state.wire100 = state.wire46 | state.wire100;
        state.wire3 = state.wire38 & state.wire126;
        state.wire17 ^= state.wire3;
        state.wire17 = state.wire56 & state.wire17;
        state.wire3 = state.wire38 & ~state.wire164;
        state.wire3 ^= state.wire139;
        state.wire104 = state.wire54 | state.wire3;
        state.wire142 ^= state.wire3;
        state.wire150 = state.wire150 | state.wire38;
        state.wire150 ^= state.wire87;
        state.wire150 = state.wire150 & ~state.wire132;
        state.wire150 ^= state.wire88;
        state.wire88 = state.wire38 & state.wire164;
        state.wire88 ^= state.wire139;
        state.wire27 ^= state.wire88;
        state.wire27 = state.wire76 | state.wire27;
        state.wire27 ^= state.wire144;
        state.wire27 = state.wire27 | state.wire46;
        state.wire144 = state.wire38 & state.wire157;
        state.wire144 ^= state.wire139;
        state.wire65 = state.wire38 & state.wire65;
        state.wire65 ^= state.wire70;
        state.wire143 ^= state.wire65;
        state.wire65 = state.wire38 & ~state.wire139;
        state.wire65 = state.wire157 ^ state.wire65;
        state.wire148 ^= state.wire65;
        state.wire166 ^= state.wire65;
        state.wire166 = state.wire166 & ~state.wire76;
        state.wire57 = state.wire57 | state.wire38;
        state.wire57 ^= state.wire70;
        state.wire57 = state.wire132 | state.wire57;
        state.wire57 ^= state.wire90;
        state.wire57 = state.wire56 & state.wire57;
        state.wire57 ^= state.wire143;
        state.wire51 ^= state.wire57;
        state.wire57 = state.wire38 & state.wire30;
        state.wire57 ^= state.wire91;
        // wire91's entry value was already used in wire38 AND NOT wire91, so it can be replaced
        // here. wire54 gates the new value before wire65 and wire142 are XORed in, and wire46 ORs
        // the final word.
        state.wire91 = state.wire54 & ~state.wire57;
        state.wire91 ^= state.wire65;
        state.wire91 = state.wire91 & ~state.wire76;
        state.wire91 ^= state.wire142;
        state.wire91 = state.wire46 | state.wire91;
        state.wire57 = state.wire54 | state.wire57;
        state.wire57 ^= state.wire138;
        state.wire57 = state.wire76 | state.wire57;
        state.wire57 ^= state.wire148;
        state.wire57 = state.wire57 & ~state.wire46;
        state.wire148 = state.wire38 & ~state.wire66;
        state.wire148 = state.wire54 | state.wire148;
        state.wire148 ^= state.wire144;
        state.wire19 ^= state.wire148;
        state.wire100 ^= state.wire19;
        // wire9 receives the accumulated result, and wire100 is reused at once for wire9 XOR
        // wire134. wire148 and wire138 both start as wire134 AND NOT wire9. wire142 = (wire134 AND
        // wire9) XOR wire9 equals wire9 AND NOT wire134: with wire9=1 and wire134=1 it gives 0,
        // and with wire134=0 it gives 1.
        state.wire9 ^= state.wire100;
        state.wire100 = state.wire9 ^ state.wire134;
        state.wire19 = state.wire100 & ~state.wire63;
        state.wire148 = state.wire134 & ~state.wire9;
        state.wire144 = state.wire148 & state.wire63;
        state.wire138 = state.wire134 & ~state.wire9;
        state.wire142 = state.wire134 & state.wire9;
        state.wire142 ^= state.wire9;
        state.wire19 ^= state.wire142;
        // wire89 here is the value updated from wire120 in the early block, so this gate depends
        // on that block having already run.
        state.wire19 = state.wire89 & ~state.wire19;
        state.wire133 = state.wire38 & ~state.wire133;
        state.wire133 ^= state.wire126;
        state.wire133 = state.wire132 | state.wire133;
        state.wire133 ^= state.wire146;
        state.wire133 = state.wire56 & ~state.wire133;
        state.wire133 ^= state.wire150;
        // wire55 receives its update, and the following steps combine it with the table built in
        // the first block from wire31, wire63 and wire39 (wire153, wire179, wire180, wire182,
        // wire183 and others). That table must therefore still be intact when this point is
        // reached.
        state.wire55 ^= state.wire133;
        state.wire140 = state.wire140 & state.wire55;
        state.wire140 ^= state.wire153;
        state.wire140 = state.wire47 & ~state.wire140;
        // wire179 still holds wire39 AND NOT (wire63 AND NOT wire31) from the first block. It is
        // ORed with wire55 and XORed with wire153, and the result is folded into wire85 before
        // wire179 is reused for wire180 AND wire55.
        state.wire179 = state.wire55 | state.wire179;
        state.wire179 ^= state.wire153;
        state.wire85 ^= state.wire179;
        state.wire58 = state.wire58 & ~state.wire55;
        state.wire58 ^= state.wire147;
        state.wire58 = state.wire47 & state.wire58;
        state.wire179 = state.wire180 & state.wire55;
        state.wire179 ^= state.wire160;
        state.wire140 ^= state.wire179;
        state.wire140 = state.wire89 & ~state.wire140;
        state.wire140 ^= state.wire85;
        // wire86 takes in one finished result. Its updated value later gates the wire24
        // combinations, so this update has to come first.
        state.wire86 ^= state.wire140;
        state.wire140 = state.wire55 & state.wire147;
        state.wire140 ^= state.wire63;
        state.wire187 = state.wire55 & ~state.wire187;
        state.wire187 ^= state.wire8;
        state.wire187 = state.wire47 & ~state.wire187;
        state.wire184 = state.wire184 & state.wire55;
        state.wire184 ^= state.wire182;
        state.wire184 = state.wire47 & ~state.wire184;
        state.wire184 ^= state.wire140;
        state.wire140 = state.wire183 & state.wire55;
        state.wire140 ^= state.wire185;
        state.wire140 = state.wire47 & state.wire140;
        state.wire185 = state.wire55 | state.wire63;
        state.wire185 ^= state.wire95;
        state.wire182 = state.wire55 & ~state.wire95;
        state.wire182 ^= state.wire155;
        state.wire182 = state.wire47 & state.wire182;
        state.wire182 ^= state.wire185;
        state.wire186 = state.wire186 & ~state.wire55;
        state.wire186 ^= state.wire147;
        state.wire180 = state.wire55 & ~state.wire180;
        state.wire180 ^= state.wire63;
        state.wire187 ^= state.wire180;
        state.wire187 = state.wire89 & ~state.wire187;
        state.wire187 ^= state.wire182;
        // wire187 is finished by XOR with wire56's current value. wire56 is reassigned only much
        // later, from wire163 and wire161. This wire187 then pairs with wire22 and wire14 in the
        // tables further on.
        state.wire187 ^= state.wire56;
        state.wire178 = state.wire55 & ~state.wire178;
        state.wire178 ^= state.wire95;
        state.wire58 ^= state.wire178;
        state.wire18 = state.wire18 & state.wire55;
        state.wire18 ^= state.wire48;
        state.wire140 ^= state.wire18;
        state.wire140 = state.wire89 & ~state.wire140;
        state.wire140 ^= state.wire184;
        state.wire10 ^= state.wire140;
        state.wire183 = state.wire183 & state.wire55;
        state.wire183 ^= state.wire181;
        state.wire183 = state.wire47 & ~state.wire183;
        state.wire183 ^= state.wire186;
        state.wire183 = state.wire89 & state.wire183;
        state.wire183 ^= state.wire58;
        // After wire124 is XORed with wire183, every later read of wire124, such as in the
        // AND-NOTs on the wire26/wire4 combinations near the end, sees the updated word rather
        // than the entry value used in the ORs above.
        state.wire124 ^= state.wire183;
        state.wire96 = state.wire38 & ~state.wire96;
        state.wire96 ^= state.wire68;
        state.wire96 = state.wire96 & ~state.wire132;
        state.wire68 = state.wire38 & ~state.wire30;
        state.wire68 ^= state.wire139;
        state.wire68 = state.wire68 & state.wire54;
        state.wire68 ^= state.wire131;
        state.wire131 = state.wire38 & ~state.wire164;
        state.wire131 ^= state.wire125;
        state.wire104 ^= state.wire131;
        state.wire166 ^= state.wire104;
        state.wire57 ^= state.wire166;
        // wire129 takes in wire57. The later reads, for example wire129 AND wire158 and the gates
        // on wire74, wire93, wire119 and wire173, therefore use the updated word, while the mask
        // applied to wire0 at the start used the entry value.
        state.wire129 ^= state.wire57;
        state.wire125 = state.wire38 & state.wire125;
        state.wire125 ^= state.wire30;
        state.wire125 = state.wire54 | state.wire125;
        state.wire125 ^= state.wire3;
        state.wire125 = state.wire125 & ~state.wire76;
        state.wire125 ^= state.wire68;
        state.wire91 ^= state.wire125;
        state.wire121 ^= state.wire91;
        state.wire91 = state.wire121 | state.wire33;
        state.wire125 = state.wire154 & ~state.wire121;

        state.wire66 = state.wire38 & ~state.wire66;
        state.wire66 ^= state.wire127;
        state.wire128 ^= state.wire66;
        state.wire128 = state.wire76 | state.wire128;
        state.wire128 ^= state.wire111;
        state.wire27 ^= state.wire128;
        // wire61 is updated, and the steps that follow build its two-input combinations with
        // wire7, wire37, wire31 and wire15. wire139 = (wire61 OR wire31) AND NOT wire31 equals
        // wire61 AND NOT wire31. wire181 = wire31 AND NOT (wire61 AND wire31) equals wire31 AND
        // NOT wire61, the same as wire127.
        state.wire61 ^= state.wire27;
        state.wire27 = state.wire61 & ~state.wire7;
        state.wire128 = state.wire61 & state.wire7;
        state.wire128 ^= state.wire37;
        state.wire111 = state.wire61 & state.wire137;
        state.wire66 = state.wire61 & state.wire7;
        state.wire66 ^= state.wire141;
        state.wire127 = state.wire31 & ~state.wire61;
        state.wire68 = state.wire61 & ~state.wire15;
        state.wire3 = state.wire61 & state.wire78;
        state.wire3 ^= state.wire137;
        state.wire57 = state.wire61 & ~state.wire7;
        state.wire57 ^= state.wire137;
        state.wire166 = state.wire61 & ~state.wire37;
        state.wire166 ^= state.wire141;
        state.wire104 = state.wire52 ^ state.wire61;
        state.wire131 = state.wire61 | state.wire31;
        state.wire139 = state.wire131 & ~state.wire31;
        state.wire183 = state.wire15 | state.wire131;
        state.wire58 = state.wire131 & ~state.wire15;
        state.wire186 = state.wire61 & state.wire31;
        state.wire181 = state.wire31 & ~state.wire186;
        state.wire140 = state.wire181 & ~state.wire15;
        state.wire184 = state.wire15 | state.wire181;
        state.wire18 = state.wire141 ^ state.wire61;
        state.wire48 = state.wire61 & state.wire7;
        state.wire178 = state.wire61 ^ state.wire31;
        state.wire95 = state.wire61 & ~state.wire137;
        state.wire95 ^= state.wire7;
        state.wire52 = state.wire61 & ~state.wire52;
        state.wire52 ^= state.wire37;
        state.wire182 = state.wire61 & state.wire78;
        state.wire182 ^= state.wire7;
        state.wire180 = state.wire61 & ~state.wire31;
        state.wire180 = state.wire180 & ~state.wire15;
        state.wire147 = state.wire61 & state.wire165;
        state.wire147 ^= state.wire137;
        state.wire185 = state.wire61 & state.wire7;
        state.wire185 ^= state.wire137;

        state.wire137 = state.wire38 & ~state.wire30;
        state.wire137 ^= state.wire113;
        state.wire96 = state.wire137 ^ state.wire96;
        state.wire17 = state.wire96 ^ state.wire17;
        // wire29 takes in wire17 and becomes the next selector. The results of the following steps
        // are masked by wire53 and gated by wire45, and are then XORed into wire2, wire159, wire4
        // and wire22.
        state.wire29 ^= state.wire17;
        state.wire17 = state.wire29 & ~state.wire7;
        state.wire17 = state.wire128 ^ state.wire17;
        state.wire182 = state.wire182 & ~state.wire29;
        state.wire182 = state.wire18 ^ state.wire182;
        state.wire18 = state.wire111 & ~state.wire29;
        state.wire18 = state.wire37 ^ state.wire18;
        state.wire18 = state.wire18 & ~state.wire53;
        state.wire147 = state.wire147 & ~state.wire29;
        state.wire147 = state.wire48 ^ state.wire147;
        state.wire141 = state.wire141 | state.wire29;
        state.wire141 = state.wire66 ^ state.wire141;
        state.wire141 = state.wire141 & ~state.wire53;
        state.wire66 = state.wire185 & ~state.wire29;
        state.wire66 ^= state.wire78;
        state.wire66 = state.wire66 & ~state.wire53;
        state.wire78 = state.wire165 & ~state.wire29;
        state.wire78 ^= state.wire185;
        state.wire78 = state.wire78 & ~state.wire53;
        state.wire78 ^= state.wire147;
        state.wire78 = state.wire45 & ~state.wire78;
        state.wire147 = state.wire29 & ~state.wire7;
        state.wire147 ^= state.wire165;
        state.wire165 = state.wire3 & ~state.wire29;
        state.wire165 ^= state.wire52;
        state.wire66 ^= state.wire165;
        state.wire66 = state.wire45 & ~state.wire66;
        state.wire165 = state.wire21 & ~state.wire29;
        state.wire52 = state.wire29 | state.wire104;
        state.wire52 = state.wire52 & ~state.wire53;
        state.wire166 = state.wire166 | state.wire29;
        state.wire166 ^= state.wire57;
        state.wire166 = state.wire53 | state.wire166;
        state.wire166 ^= state.wire17;
        state.wire78 ^= state.wire166;
        state.wire2 ^= state.wire78;
        state.wire78 = state.wire29 & state.wire27;
        state.wire78 = state.wire78 & ~state.wire53;
        state.wire78 ^= state.wire147;
        state.wire78 = state.wire45 & ~state.wire78;
        state.wire147 = state.wire95 & ~state.wire29;
        state.wire147 = state.wire128 ^ state.wire147;
        state.wire52 ^= state.wire147;
        state.wire66 ^= state.wire52;
        state.wire159 ^= state.wire66;
        state.wire111 = state.wire29 & ~state.wire111;
        state.wire111 = state.wire95 ^ state.wire111;
        state.wire18 ^= state.wire111;
        state.wire104 = state.wire29 & ~state.wire104;
        state.wire104 = state.wire128 ^ state.wire104;
        state.wire141 = state.wire104 ^ state.wire141;
        state.wire141 = state.wire45 & ~state.wire141;
        state.wire141 = state.wire18 ^ state.wire141;
        state.wire4 ^= state.wire141;
        state.wire27 = state.wire29 & state.wire27;
        state.wire27 = state.wire3 ^ state.wire27;
        state.wire27 = state.wire53 | state.wire27;
        state.wire27 = state.wire182 ^ state.wire27;
        state.wire78 ^= state.wire27;
        state.wire22 ^= state.wire78;
        // Builds every basic combination of wire187 and the new wire22. wire3 = (wire187 AND NOT
        // wire22) OR wire22 equals wire187 OR wire22, the same as wire78. wire18 and wire104 both
        // equal wire22 AND wire187. With wire187=1 and wire22=0, wire78, wire27, wire182 and wire3
        // are 1 and the other three are 0.
        state.wire78 = state.wire187 | state.wire22;
        state.wire27 = state.wire187 ^ state.wire22;
        state.wire182 = state.wire187 & ~state.wire22;
        state.wire3 = state.wire182 | state.wire22;
        state.wire141 = state.wire22 & ~state.wire187;
        state.wire18 = state.wire22 & ~state.wire141;
        state.wire104 = state.wire22 & state.wire187;


        // Reads wire0 as masked by wire129 at the start of the call. wire0 is reassigned from
        // wire122 and wire102 a little further on, so this step has to stay before that
        // assignment.
        state.wire71 = state.wire0 ^ state.wire71;
        state.wire114 ^= state.wire71;
        state.wire114 = state.wire117 & ~state.wire114;
        state.wire114 ^= state.wire94;
        state.wire102 ^= state.wire114;
        state.wire44 ^= state.wire102;
        state.wire102 = state.wire44 & ~state.wire132;
        // wire114 and wire102 start out equal. wire102 is rewritten first, and wire114 is XORed
        // with that new wire102 and ORed with wire56 later, so from here on the two hold different
        // values.
        state.wire114 = state.wire102 & ~state.wire122;
        state.wire102 = state.wire102 & ~state.wire122;
        state.wire94 = state.wire132 | state.wire44;
        state.wire71 = state.wire122 | state.wire94;
        state.wire71 ^= state.wire94;
        state.wire82 ^= state.wire71;
        state.wire82 = state.wire36 | state.wire82;
        state.wire71 = state.wire94 & ~state.wire132;
        state.wire71 = state.wire122 | state.wire71;
        state.wire102 = state.wire94 ^ state.wire102;
        state.wire102 = state.wire56 & ~state.wire102;
        state.wire102 ^= state.wire132;
        state.wire162 ^= state.wire102;
        state.wire162 = state.wire108 | state.wire162;
        state.wire102 = state.wire132 & ~state.wire44;
        state.wire99 ^= state.wire102;
        state.wire99 = state.wire56 & state.wire99;
        state.wire82 ^= state.wire99;
        state.wire82 = state.wire82 & ~state.wire108;
        state.wire99 = state.wire102 & ~state.wire122;
        state.wire99 = state.wire99 & ~state.wire56;
        state.wire99 = state.wire36 | state.wire99;
        state.wire102 = state.wire102 & ~state.wire122;
        state.wire102 = state.wire94 ^ state.wire102;
        state.wire101 ^= state.wire102;
        state.wire101 = state.wire36 | state.wire101;
        state.wire102 = state.wire44 ^ state.wire132;
        state.wire0 = state.wire122 | state.wire102;
        state.wire0 ^= state.wire94;
        state.wire128 = state.wire56 & ~state.wire0;
        state.wire114 ^= state.wire102;
        state.wire114 = state.wire56 | state.wire114;
        state.wire111 = state.wire44 & state.wire132;
        state.wire72 ^= state.wire111;
        state.wire72 = state.wire36 | state.wire72;
        state.wire95 = state.wire111 & ~state.wire122;
        state.wire95 ^= state.wire94;
        state.wire95 = state.wire36 | state.wire95;
        state.wire66 = state.wire122 | state.wire111;
        state.wire66 ^= state.wire111;
        state.wire163 ^= state.wire66;
        state.wire163 = state.wire36 | state.wire163;
        state.wire66 = state.wire111 & state.wire56;
        state.wire52 = state.wire122 | state.wire111;
        state.wire52 ^= state.wire102;
        state.wire66 ^= state.wire52;
        state.wire99 ^= state.wire66;
        state.wire66 = state.wire132 & ~state.wire111;
        state.wire52 = state.wire122 | state.wire66;
        state.wire52 = state.wire56 & ~state.wire52;
        state.wire147 = state.wire122 | state.wire66;
        state.wire147 ^= state.wire94;
        state.wire52 ^= state.wire147;
        state.wire95 ^= state.wire52;
        state.wire95 = state.wire95 & ~state.wire108;
        state.wire71 ^= state.wire66;
        state.wire156 ^= state.wire71;
        state.wire72 ^= state.wire156;
        state.wire162 ^= state.wire72;
        // wire23 receives the combined result and is then combined with the wire61/wire31 table
        // built earlier (wire186, wire131, wire178, wire127, wire139). Those fields must still
        // hold their table values at this point.
        state.wire23 ^= state.wire162;
        state.wire162 = state.wire139 ^ state.wire23;
        state.wire72 = state.wire15 | state.wire162;
        state.wire156 = state.wire162 & state.wire15;
        state.wire156 ^= state.wire162;
        state.wire156 = state.wire7 & ~state.wire156;
        state.wire162 = state.wire23 & ~state.wire186;
        state.wire162 ^= state.wire131;
        state.wire68 ^= state.wire162;
        state.wire68 = state.wire7 & ~state.wire68;
        state.wire66 = state.wire23 & state.wire178;
        state.wire66 ^= state.wire131;
        state.wire66 = state.wire15 | state.wire66;
        state.wire52 = state.wire23 & ~state.wire131;
        state.wire52 ^= state.wire127;
        state.wire72 ^= state.wire52;
        state.wire72 = state.wire7 & ~state.wire72;
        state.wire52 = state.wire23 & state.wire61;
        state.wire66 ^= state.wire52;
        state.wire72 ^= state.wire66;
        state.wire72 = state.wire39 & state.wire72;
        state.wire66 = state.wire23 & ~state.wire186;
        state.wire66 ^= state.wire127;
        state.wire180 ^= state.wire66;
        state.wire68 ^= state.wire180;
        state.wire68 = state.wire39 & state.wire68;
        state.wire180 = state.wire23 & state.wire61;
        state.wire180 ^= state.wire31;
        state.wire140 ^= state.wire180;
        state.wire140 = state.wire7 & state.wire140;
        state.wire180 = state.wire23 & ~state.wire131;
        state.wire180 ^= state.wire139;
        state.wire140 ^= state.wire180;
        state.wire140 = state.wire39 & ~state.wire140;
        state.wire178 = state.wire23 & ~state.wire178;
        state.wire178 ^= state.wire186;
        state.wire58 ^= state.wire178;
        state.wire178 = state.wire23 & state.wire131;
        state.wire178 ^= state.wire181;
        state.wire184 ^= state.wire178;
        state.wire184 = state.wire7 & state.wire184;
        state.wire83 ^= state.wire178;
        state.wire81 ^= state.wire83;
        state.wire140 ^= state.wire81;
        state.wire140 ^= state.wire122;
        state.wire81 = state.wire23 & state.wire61;
        state.wire81 ^= state.wire61;
        state.wire81 = state.wire81 & state.wire15;
        state.wire81 = state.wire7 & ~state.wire81;
        state.wire81 ^= state.wire58;
        state.wire58 = state.wire23 & ~state.wire131;
        state.wire58 ^= state.wire131;
        state.wire183 ^= state.wire58;
        state.wire183 = state.wire7 & state.wire183;
        state.wire183 = state.wire39 & ~state.wire183;
        state.wire183 ^= state.wire81;
        // wire32 takes its update here. The later combinations of wire32 with wire159, wire76,
        // wire24 and wire40 all see this new word.
        state.wire32 ^= state.wire183;


        // wire183, wire81 and wire58 all start as wire32 AND NOT wire159, and each is later XORed
        // or gated differently. wire131 = (wire159 OR wire32) XOR wire32 equals wire159 AND NOT
        // wire32: with wire159=1 and wire32=0 it is 1, and with wire32=1 it is 0.
        state.wire183 = state.wire32 & ~state.wire159;
        state.wire81 = state.wire32 & ~state.wire159;
        state.wire58 = state.wire32 & ~state.wire159;
        state.wire131 = state.wire159 | state.wire32;
        state.wire131 ^= state.wire32;
        state.wire83 = state.wire159 | state.wire32;
        state.wire178 = state.wire23 & ~state.wire61;
        state.wire178 ^= state.wire139;
        state.wire139 = state.wire178 ^ state.wire15;
        state.wire184 ^= state.wire139;
        state.wire68 ^= state.wire184;
        // wire50 takes its update, and wire68, wire184, wire139, wire181, wire186, wire180 and
        // wire66 become the combinations of wire50 and wire4. wire186 = wire4 AND NOT (wire4 AND
        // NOT wire50) equals wire4 AND wire50. The final block reads this table together with
        // wire26 and wire42.
        state.wire50 ^= state.wire68;
        state.wire68 = state.wire4 | state.wire50;
        state.wire184 = state.wire50 & state.wire4;
        state.wire139 = state.wire50 ^ state.wire4;
        state.wire181 = state.wire4 & ~state.wire50;
        state.wire186 = state.wire4 & ~state.wire181;
        state.wire180 = state.wire50 & ~state.wire4;
        state.wire66 = state.wire4 | state.wire180;
        state.wire178 = state.wire15 | state.wire178;
        state.wire178 ^= state.wire162;
        state.wire156 ^= state.wire178;
        state.wire72 ^= state.wire156;
        state.wire54 ^= state.wire72;
        state.wire71 = state.wire56 | state.wire71;
        state.wire71 = state.wire0 ^ state.wire71;
        state.wire71 = state.wire71 & ~state.wire36;
        state.wire111 = state.wire56 | state.wire111;
        state.wire163 ^= state.wire111;
        state.wire163 = state.wire108 | state.wire163;
        state.wire163 ^= state.wire99;
        // wire117 takes in wire163 and drives the next block together with wire134, wire11,
        // wire161 and wire41. For example, wire163 is reused at once for wire117 AND NOT wire134,
        // and wire130 for wire134 OR wire117.
        state.wire117 ^= state.wire163;
        state.wire163 = state.wire117 & ~state.wire134;
        state.wire99 = state.wire163 & ~state.wire11;
        state.wire99 ^= state.wire117;
        state.wire111 = state.wire161 | state.wire99;
        state.wire111 ^= state.wire117;
        state.wire111 = state.wire41 | state.wire111;
        state.wire56 = state.wire163 & ~state.wire161;
        state.wire0 = state.wire163 & ~state.wire161;
        state.wire158 = state.wire117 & ~state.wire158;
        state.wire158 = state.wire1 ^ state.wire158;
        // wire1 is reassigned only after its entry value has been read into wire158 on the line
        // above. It later receives wire130 before being folded into wire74.
        state.wire1 = state.wire129 & state.wire158;
        state.wire72 = state.wire117 | state.wire67;
        state.wire72 = state.wire72 & ~state.wire129;
        state.wire72 ^= state.wire158;
        state.wire158 = state.wire134 & ~state.wire117;
        state.wire156 = state.wire158 & ~state.wire11;
        state.wire178 = state.wire156 & ~state.wire161;
        state.wire156 = state.wire161 | state.wire156;
        state.wire130 = state.wire117 | state.wire130;
        state.wire130 = state.wire64 ^ state.wire130;
        state.wire1 ^= state.wire130;
        state.wire130 = state.wire134 | state.wire117;
        state.wire162 = state.wire11 | state.wire130;
        state.wire127 = state.wire161 | state.wire130;
        state.wire127 ^= state.wire130;
        state.wire52 = state.wire130 & ~state.wire11;
        state.wire52 = state.wire134 ^ state.wire52;
        state.wire0 ^= state.wire52;
        state.wire0 = state.wire41 | state.wire0;
        state.wire52 = state.wire130 & ~state.wire11;
        state.wire147 = state.wire130 & ~state.wire11;
        state.wire94 = state.wire130 & ~state.wire117;
        state.wire166 = state.wire11 | state.wire94;
        state.wire166 ^= state.wire163;
        state.wire17 = state.wire130 & ~state.wire11;
        state.wire17 = state.wire161 | state.wire17;
        state.wire168 = state.wire117 & state.wire168;
        state.wire168 = state.wire129 & ~state.wire168;
        state.wire57 = state.wire134 & state.wire117;
        state.wire185 = state.wire57 & ~state.wire11;
        state.wire185 ^= state.wire117;
        state.wire48 = state.wire161 | state.wire185;
        state.wire185 = state.wire185 & state.wire161;
        state.wire185 = state.wire117 ^ state.wire185;
        state.wire185 = state.wire41 | state.wire185;
        state.wire96 = state.wire117 & ~state.wire57;
        state.wire137 = state.wire11 | state.wire96;
        state.wire137 ^= state.wire130;
        state.wire156 ^= state.wire137;
        state.wire111 ^= state.wire156;
        state.wire147 = state.wire96 ^ state.wire147;
        state.wire73 ^= state.wire147;
        state.wire73 = state.wire73 & ~state.wire41;
        state.wire73 = state.wire127 ^ state.wire73;
        state.wire73 = state.wire112 & ~state.wire73;
        state.wire178 = state.wire57 ^ state.wire178;
        state.wire127 = state.wire57 & ~state.wire11;
        state.wire127 = state.wire158 ^ state.wire127;
        state.wire158 = state.wire11 | state.wire117;
        state.wire158 ^= state.wire130;
        state.wire158 = state.wire161 & ~state.wire158;
        state.wire158 = state.wire117 ^ state.wire158;
        state.wire158 = state.wire158 & ~state.wire41;
        state.wire6 = state.wire6 & ~state.wire117;
        state.wire74 = state.wire117 & state.wire74;
        state.wire74 ^= state.wire98;
        state.wire74 = state.wire129 & state.wire74;
        state.wire74 ^= state.wire176;
        state.wire74 = state.wire161 | state.wire74;
        state.wire74 ^= state.wire1;
        // wire42 receives its second update here. From now on every use of wire42, including the
        // final block with wire26, sees the new word, and wire74 is reused at once.
        state.wire42 ^= state.wire74;
        state.wire74 = state.wire42 & ~state.wire186;
        state.wire74 ^= state.wire50;
        state.wire74 = state.wire124 | state.wire74;
        state.wire1 = state.wire42 & ~state.wire180;
        state.wire176 = state.wire134 ^ state.wire117;
        state.wire98 = state.wire176 & ~state.wire11;
        state.wire98 ^= state.wire57;
        state.wire48 = state.wire98 ^ state.wire48;
        state.wire185 ^= state.wire48;
        state.wire162 = state.wire176 ^ state.wire162;
        state.wire17 ^= state.wire162;
        state.wire0 ^= state.wire17;
        state.wire73 ^= state.wire0;
        // wire14 takes in wire73 and is combined with the wire187/wire22 table. wire73 = wire187
        // XOR (wire14 AND wire187) equals wire187 AND NOT wire14. wire0 becomes wire78 XOR wire14,
        // that is (wire187 OR wire22) XOR wire14.
        state.wire14 ^= state.wire73;
        state.wire73 = state.wire14 & state.wire187;
        state.wire73 = state.wire187 ^ state.wire73;
        state.wire0 = state.wire78 ^ state.wire14;
        state.wire17 = state.wire14 & state.wire187;
        state.wire17 ^= state.wire22;
        state.wire162 = state.wire14 & state.wire141;
        state.wire48 = state.wire14 & ~state.wire187;
        state.wire48 ^= state.wire187;
        state.wire98 = state.wire14 & state.wire22;
        state.wire98 ^= state.wire141;
        state.wire57 = state.wire14 & state.wire182;
        state.wire57 ^= state.wire3;
        state.wire3 = state.wire14 & state.wire3;
        state.wire3 ^= state.wire104;
        state.wire130 = state.wire14 & ~state.wire27;
        state.wire130 ^= state.wire141;
        state.wire147 = state.wire14 & ~state.wire187;
        state.wire147 ^= state.wire22;
        state.wire96 = state.wire14 & ~state.wire187;
        state.wire96 ^= state.wire182;
        state.wire156 = state.wire14 & state.wire27;
        state.wire156 ^= state.wire27;
        state.wire137 = state.wire14 & ~state.wire78;
        state.wire137 ^= state.wire104;
        state.wire104 = state.wire14 & state.wire187;
        state.wire104 ^= state.wire182;


        state.wire182 = state.wire176 & ~state.wire11;
        state.wire182 = state.wire163 ^ state.wire182;
        state.wire56 = state.wire182 ^ state.wire56;
        state.wire56 = state.wire56 & ~state.wire41;
        state.wire56 = state.wire112 & ~state.wire56;
        state.wire182 = state.wire161 | state.wire176;
        state.wire182 = state.wire99 ^ state.wire182;
        state.wire182 = state.wire182 & ~state.wire41;
        state.wire182 = state.wire178 ^ state.wire182;
        state.wire182 = state.wire112 & state.wire182;
        state.wire182 = state.wire111 ^ state.wire182;
        // wire105 and wire36 take in finished results. wire56 is reused as scratch just before its
        // value goes into wire36.
        state.wire105 ^= state.wire182;
        state.wire52 = state.wire176 ^ state.wire52;
        state.wire52 = state.wire161 | state.wire52;
        state.wire52 = state.wire166 ^ state.wire52;
        state.wire158 ^= state.wire52;
        state.wire56 ^= state.wire158;
        state.wire36 ^= state.wire56;


        state.wire172 = state.wire172 & ~state.wire117;
        state.wire93 = state.wire117 & state.wire93;
        state.wire93 = state.wire129 & state.wire93;
        state.wire119 = state.wire117 & ~state.wire119;
        state.wire119 ^= state.wire177;
        state.wire119 = state.wire129 & state.wire119;
        state.wire119 ^= state.wire6;
        state.wire119 = state.wire161 | state.wire119;
        state.wire173 = state.wire117 & state.wire173;
        state.wire173 ^= state.wire97;
        state.wire173 = state.wire129 & state.wire173;
        state.wire173 ^= state.wire172;
        state.wire173 = state.wire161 | state.wire173;
        state.wire173 ^= state.wire72;
        // wire38 receives its second update, from the chain built on wire117 and wire129. The next
        // chain ends by XORing into wire76, which the wire32/wire159 table then reads.
        state.wire38 ^= state.wire173;
        state.wire173 = state.wire161 | state.wire117;
        state.wire173 = state.wire127 ^ state.wire173;
        state.wire173 = state.wire41 | state.wire173;
        state.wire174 = state.wire117 & ~state.wire174;
        state.wire174 ^= state.wire60;
        state.wire60 = state.wire11 | state.wire117;
        state.wire60 = state.wire161 | state.wire60;
        state.wire60 ^= state.wire94;
        state.wire173 ^= state.wire60;
        state.wire173 = state.wire112 & ~state.wire173;
        state.wire173 ^= state.wire185;
        state.wire76 = state.wire173 ^ state.wire76;

        // These steps leave wire185 = wire159 OR wire32 OR wire76 and wire173 = (wire159 OR
        // wire32) AND NOT wire76. With wire32=0, wire76=1 and wire159=1, wire173 becomes 1 and
        // then 1 XOR 1 = 0. With wire32=1 and wire76=0 it stays 1.
        state.wire173 = state.wire32 | state.wire76;
        state.wire185 = state.wire159 | state.wire173;
        state.wire173 = state.wire159 | state.wire173;
        state.wire173 ^= state.wire76;

        state.wire60 = state.wire76 ^ state.wire32;
        state.wire94 = state.wire159 | state.wire60;
        state.wire127 = state.wire60 & ~state.wire159;
        state.wire72 = state.wire60 ^ state.wire159;

        // wire97 = wire32 AND NOT (wire32 AND NOT wire76) equals wire32 AND wire76. After ORing
        // wire159 and XORing wire172 it becomes ((wire32 AND wire76) OR wire159) XOR (wire32 AND
        // NOT wire76). With wire32=1, wire76=0 and wire159=0 the result is 0 XOR 1 = 1.
        state.wire172 = state.wire32 & ~state.wire76;
        state.wire97 = state.wire32 & ~state.wire172;
        state.wire97 = state.wire159 | state.wire97;
        state.wire97 ^= state.wire172;
        state.wire183 ^= state.wire172;
        state.wire127 ^= state.wire172;

        state.wire6 = state.wire76 & state.wire32;
        state.wire6 ^= state.wire159;
        state.wire177 = state.wire76 & ~state.wire32;
        state.wire56 = state.wire32 | state.wire177;
        state.wire94 ^= state.wire56;
        state.wire56 = state.wire56 & ~state.wire159;
        state.wire56 = state.wire76 ^ state.wire56;
        state.wire158 = state.wire159 | state.wire177;
        state.wire158 ^= state.wire60;
        state.wire60 = state.wire177 & ~state.wire159;
        state.wire58 ^= state.wire177;

        state.wire171 = state.wire117 & ~state.wire171;
        state.wire171 = state.wire154 ^ state.wire171;
        state.wire171 = state.wire129 & ~state.wire171;
        state.wire171 ^= state.wire174;
        state.wire119 ^= state.wire171;
        // wire24 takes its update only here, so the early block that XORed wire24 into wire145
        // used the entry value. The following steps combine the new wire24 with the
        // wire32/wire76/wire159 table and gate most results with wire86.
        state.wire24 ^= state.wire119;
        state.wire173 = state.wire173 & ~state.wire24;
        state.wire173 ^= state.wire72;
        state.wire119 = state.wire131 & state.wire24;
        state.wire119 ^= state.wire83;
        state.wire119 = state.wire86 & ~state.wire119;
        state.wire56 = state.wire24 | state.wire56;
        state.wire81 = state.wire24 & ~state.wire81;
        state.wire81 = state.wire94 ^ state.wire81;
        state.wire131 = state.wire131 & state.wire24;
        state.wire131 = state.wire185 ^ state.wire131;
        state.wire119 ^= state.wire131;
        state.wire131 = state.wire172 & ~state.wire24;
        state.wire131 ^= state.wire172;
        state.wire131 = state.wire86 & ~state.wire131;
        state.wire131 = state.wire81 ^ state.wire131;
        state.wire158 = state.wire24 & ~state.wire158;
        state.wire158 ^= state.wire72;
        state.wire83 = state.wire24 & ~state.wire83;
        state.wire83 ^= state.wire127;
        state.wire83 = state.wire86 & ~state.wire83;
        state.wire83 = state.wire56 ^ state.wire83;
        state.wire172 = state.wire24 & ~state.wire172;
        state.wire172 = state.wire76 ^ state.wire172;
        state.wire172 = state.wire86 & ~state.wire172;
        state.wire172 ^= state.wire173;
        state.wire97 ^= state.wire24;
        state.wire173 = state.wire24 & ~state.wire6;
        state.wire173 = state.wire76 ^ state.wire173;
        state.wire173 = state.wire173 & state.wire86;
        state.wire173 = state.wire97 ^ state.wire173;
        state.wire6 = state.wire24 | state.wire6;
        state.wire6 ^= state.wire72;
        state.wire6 = state.wire86 & ~state.wire6;
        state.wire72 = state.wire32 | state.wire24;
        state.wire58 = state.wire58 & state.wire24;
        state.wire58 = state.wire183 ^ state.wire58;
        state.wire58 = state.wire86 & ~state.wire58;
        state.wire58 = state.wire158 ^ state.wire58;
        state.wire158 = state.wire24 & ~state.wire32;
        state.wire60 = state.wire60 & state.wire24;
        state.wire60 = state.wire32 ^ state.wire60;
        state.wire6 ^= state.wire60;
        state.wire60 = state.wire24 & ~state.wire32;

        state.wire175 = state.wire117 & state.wire175;
        state.wire175 = state.wire136 ^ state.wire175;
        state.wire93 = state.wire175 ^ state.wire93;
        state.wire93 = state.wire93 & ~state.wire161;
        state.wire64 = state.wire117 & ~state.wire64;
        state.wire64 = state.wire167 ^ state.wire64;
        state.wire168 = state.wire64 ^ state.wire168;
        state.wire93 = state.wire168 ^ state.wire93;
        state.wire93 = state.wire93 ^ state.wire44;
        state.wire122 = state.wire44 & ~state.wire122;
        state.wire122 = state.wire102 ^ state.wire122;
        state.wire114 = state.wire122 ^ state.wire114;
        state.wire71 = state.wire114 ^ state.wire71;
        state.wire95 = state.wire71 ^ state.wire95;
        // wire115 takes in the result, and the following steps combine it with wire9, wire134 and
        // wire63. wire95 is reused at once as wire9 AND NOT wire115, and wire114 as wire115 AND
        // wire9.
        state.wire115 ^= state.wire95;
        state.wire95 = state.wire9 & ~state.wire115;
        state.wire71 = state.wire134 & state.wire95;
        state.wire114 = state.wire115 & state.wire9;
        state.wire102 = state.wire134 & state.wire114;
        state.wire102 = state.wire95 ^ state.wire102;
        state.wire102 = state.wire63 | state.wire102;
        state.wire95 = state.wire9 | state.wire115;
        state.wire95 = state.wire134 & ~state.wire95;
        state.wire95 = state.wire95 & state.wire63;
        state.wire95 = state.wire100 ^ state.wire95;
        state.wire100 = state.wire115 & ~state.wire9;
        state.wire44 = state.wire134 & state.wire100;
        state.wire44 ^= state.wire100;
        state.wire44 = state.wire44 & state.wire63;
        state.wire71 = state.wire100 ^ state.wire71;
        state.wire168 = state.wire63 | state.wire71;
        state.wire71 = state.wire71 & state.wire63;
        state.wire100 = state.wire9 | state.wire100;
        state.wire64 = state.wire134 & state.wire100;
        state.wire64 = state.wire114 ^ state.wire64;
        state.wire71 = state.wire64 ^ state.wire71;
        state.wire100 ^= state.wire134;
        state.wire100 = state.wire63 & state.wire100;
        state.wire100 = state.wire142 ^ state.wire100;
        state.wire100 = state.wire89 & ~state.wire100;
        state.wire142 = state.wire115 & ~state.wire63;
        state.wire142 = state.wire148 ^ state.wire142;
        state.wire142 = state.wire89 & ~state.wire142;
        state.wire142 = state.wire71 ^ state.wire142;
        state.wire142 = state.wire142 & ~state.wire112;
        state.wire71 = state.wire115 ^ state.wire9;
        state.wire144 = state.wire71 ^ state.wire144;
        state.wire144 = state.wire89 & state.wire144;
        state.wire144 = state.wire95 ^ state.wire144;
        state.wire95 = state.wire134 & ~state.wire71;
        state.wire95 = state.wire9 ^ state.wire95;
        state.wire148 = state.wire63 | state.wire95;
        state.wire95 = state.wire63 | state.wire95;
        state.wire64 = state.wire134 & ~state.wire71;
        state.wire64 = state.wire115 ^ state.wire64;
        state.wire95 = state.wire64 ^ state.wire95;
        state.wire95 = state.wire89 & ~state.wire95;
        state.wire95 = state.wire168 ^ state.wire95;
        state.wire95 = state.wire95 & ~state.wire112;
        state.wire168 = state.wire134 & ~state.wire71;
        state.wire168 = state.wire63 | state.wire168;
        state.wire114 = state.wire134 & ~state.wire115;
        state.wire114 = state.wire71 ^ state.wire114;
        state.wire114 ^= state.wire63;
        state.wire138 = state.wire115 ^ state.wire138;
        state.wire102 = state.wire138 ^ state.wire102;
        state.wire19 = state.wire102 ^ state.wire19;
        state.wire95 = state.wire19 ^ state.wire95;
        // wire30 takes its update, and wire17, which still holds the value built from wire130 and
        // wire161 before it was folded into wire0, is cleared wherever the new wire30 is 1.
        state.wire30 ^= state.wire95;
        state.wire17 = state.wire17 & ~state.wire30;
        state.wire95 = state.wire89 & state.wire138;
        state.wire95 = state.wire114 ^ state.wire95;
        state.wire142 = state.wire95 ^ state.wire142;
        // wire40 takes in wire142 and is combined with wire24 and wire32. wire95 = (wire40 XOR
        // wire24) XOR (wire32 OR wire40): with wire40=1, wire24=0 and wire32=0 this gives 1 XOR 1
        // = 0.
        state.wire40 ^= state.wire142;
        state.wire142 = state.wire40 ^ state.wire24;
        state.wire95 = state.wire32 | state.wire40;
        state.wire95 = state.wire142 ^ state.wire95;

        // wire114 is wire40 AND NOT wire24, so wire19 and wire102 both start as wire114 AND NOT
        // wire32. wire167 = wire24 OR wire114 equals wire24 OR wire40. wire127 = wire24 AND NOT
        // wire56 works out to wire24 AND wire40.
        state.wire114 = state.wire40 & ~state.wire24;
        state.wire19 = state.wire114 & ~state.wire32;
        state.wire102 = state.wire114 & ~state.wire32;
        state.wire167 = state.wire24 | state.wire114;
        state.wire175 = state.wire167 & ~state.wire32;
        state.wire136 = state.wire167 & ~state.wire32;
        state.wire136 = state.wire24 ^ state.wire136;
        state.wire60 = state.wire114 ^ state.wire60;
        state.wire183 = state.wire114 & ~state.wire32;
        state.wire183 = state.wire24 ^ state.wire183;
        state.wire97 = state.wire40 | state.wire24;
        state.wire72 = state.wire97 ^ state.wire72;
        state.wire97 = state.wire40 & ~state.wire32;
        state.wire56 = state.wire24 & ~state.wire40;
        state.wire102 = state.wire56 ^ state.wire102;
        state.wire127 = state.wire24 & ~state.wire56;
        state.wire175 = state.wire127 ^ state.wire175;
        state.wire81 = state.wire32 | state.wire127;
        state.wire81 = state.wire56 ^ state.wire81;
        state.wire185 = state.wire56 & ~state.wire32;
        state.wire185 = state.wire167 ^ state.wire185;
        state.wire167 = state.wire56 ^ state.wire32;
        state.wire94 = state.wire40 & ~state.wire32;
        state.wire94 = state.wire40 ^ state.wire94;
        state.wire171 = state.wire40 & state.wire24;
        state.wire171 = state.wire171 & ~state.wire32;
        state.wire171 = state.wire127 ^ state.wire171;


        state.wire148 = state.wire138 ^ state.wire148;
        state.wire148 = state.wire89 & state.wire148;
        state.wire168 = state.wire138 ^ state.wire168;
        state.wire148 = state.wire168 ^ state.wire148;
        state.wire148 = state.wire148 | state.wire112;
        state.wire148 = state.wire144 ^ state.wire148;
        // wire12 takes in a result built from wire138, wire168 and wire89, gated with wire112 and
        // combined with wire144. wire148 is scratch here and is reused straight away for the next
        // result.
        state.wire12 ^= state.wire148;


        state.wire148 = state.wire134 & state.wire115;
        state.wire148 = state.wire71 ^ state.wire148;
        state.wire71 = state.wire63 & state.wire148;
        state.wire71 = state.wire138 ^ state.wire71;
        state.wire100 = state.wire71 ^ state.wire100;
        state.wire148 = state.wire63 & ~state.wire148;
        state.wire148 = state.wire64 ^ state.wire148;
        state.wire148 = state.wire89 & state.wire148;
        state.wire148 = state.wire44 ^ state.wire148;
        state.wire148 = state.wire112 | state.wire148;
        state.wire148 = state.wire100 ^ state.wire148;
        // wire26 takes its update only here, so the many wire26 gates in the wire42 block near the
        // start used the entry value. The final block reads the new wire26.
        state.wire26 ^= state.wire148;


        // wire4 XOR (wire26 AND wire4) equals wire4 AND NOT wire26, so wire148 becomes wire42 AND
        // NOT (wire4 AND NOT wire26). With wire4=1, wire26=0 and wire42=1 the result is 0. wire44
        // and wire100 below both take the same value, wire42 AND NOT ((wire26 AND wire180) XOR
        // wire4).
        state.wire148 = state.wire26 & state.wire4;
        state.wire148 = state.wire4 ^ state.wire148;
        state.wire148 = state.wire42 & ~state.wire148;
        state.wire100 = state.wire26 & state.wire180;
        state.wire100 = state.wire4 ^ state.wire100;
        state.wire44 = state.wire42 & ~state.wire100;
        state.wire100 = state.wire42 & ~state.wire100;
        state.wire64 = state.wire4 ^ state.wire26;
        state.wire64 = state.wire42 & ~state.wire64;
        state.wire71 = state.wire26 & state.wire139;
        state.wire71 = state.wire139 ^ state.wire71;
        state.wire138 = state.wire42 & ~state.wire26;
        state.wire144 = state.wire26 & state.wire4;
        state.wire144 = state.wire186 ^ state.wire144;
        state.wire144 = state.wire42 & ~state.wire144;
        state.wire168 = state.wire26 & ~state.wire180;
        state.wire168 = state.wire181 ^ state.wire168;
        state.wire138 = state.wire168 ^ state.wire138;
        state.wire148 = state.wire168 ^ state.wire148;
        state.wire148 = state.wire148 & ~state.wire124;
        state.wire168 = state.wire26 & ~state.wire4;
        state.wire168 = state.wire181 ^ state.wire168;
        state.wire168 = state.wire42 & state.wire168;
        state.wire127 = state.wire26 & state.wire181;
        state.wire127 = state.wire181 ^ state.wire127;
        state.wire174 = state.wire26 & ~state.wire181;
        state.wire174 = state.wire50 ^ state.wire174;
        state.wire64 = state.wire174 ^ state.wire64;
        state.wire64 = state.wire64 & ~state.wire124;
        // wire68 still holds wire4 OR wire50, so this gives wire26 AND NOT (wire4 OR wire50). It
        // is then cleared where wire42 is set, ORed with the updated wire124 and XORed with
        // wire138.
        state.wire68 = state.wire26 & ~state.wire68;
        state.wire68 = state.wire68 & ~state.wire42;
        state.wire68 = state.wire124 | state.wire68;
        state.wire68 = state.wire138 ^ state.wire68;
        state.wire138 = state.wire26 & state.wire50;
        state.wire138 = state.wire186 ^ state.wire138;
        state.wire138 = state.wire42 & ~state.wire138;
        state.wire174 = state.wire26 & state.wire4;
        state.wire174 = state.wire42 & ~state.wire174;
        state.wire174 = state.wire71 ^ state.wire174;
        state.wire174 = state.wire174 & ~state.wire124;
        // wire1 still holds wire42 AND NOT wire180, using the second value of wire42. It is XORed
        // with (wire26 AND NOT wire181) XOR wire4, and the result is folded into wire74 as the
        // last write of the call.
        state.wire177 = state.wire26 & ~state.wire181;
        state.wire177 = state.wire4 ^ state.wire177;
        state.wire1 = state.wire177 ^ state.wire1;
        state.wire74 ^= state.wire1;

    }


}
