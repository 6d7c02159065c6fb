/*
 * Defines the selectable looks for a hex grid. Each constant names a diffuse texture and an
 * optional normal texture (as files or as atlas regions), a bump scale, a background color and a
 * lit flag, and may override createPattern and setupEnvironment. A caller queues the textures with
 * load, puts them on a model's first material with applyMaterial, colors tiles with paintGrid, and
 * frees them with unload. paintGrid builds a fresh BaseSkin from createPattern, sizes it, calls
 * begin, paints each tile in x-major order, calls end, and then sets the ambient light. The nested
 * skins color tiles from fixed color pairs, scaled images, checker parity, or distance from one
 * fixed point.
 */
package com.jalsavel.hexapole.skin;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.jalsavel.hexapole.HexTile;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Type of skin to apply to the hex grid.
 */
public enum SkinType {

    /**
     * Arguments are: atlas (null means plain files), diffuse, normal, bump scale, background
     * color, and lit.
     */
    SKIN_BOX_SOFT_1(null, "skins/box/box_soft_diff.png", "skins/box/box_soft_nm.png", 0.05f, new Color(0x111111ff), true) {
        // Constants differ from the defaults further down by overriding createPattern and
        // setupEnvironment. The defaults are a gray SolidSkin and 0.8 ambient light.
        @Override
        protected BaseSkin createPattern() {
            // The constructor taking two floats always selects paired mode. Here that gives two
            // key/value pairs, with lighting baked into the keys and scales 10 and 30 passed to
            // the tile's cycle.
            return new ColorArraySkin(true, 10f, 30f,
                    0x8d8c88ff, 0x005599ff,
                    0x232426ff, 0x005599ff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            // This sets the same 0.8 gray ambient light as the default setupEnvironment.
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
        }
    },

    /**
     * The enum's lit flag is false here, so paintGrid disables tap changes on these tiles, while
     * the pattern below still bakes distance light into its keys. The two flags are separate.
     */
    SKIN_BOX_SOFT_2(null, "skins/box/box_soft_diff.png", "skins/box/box_soft_nm.png", 0.05f, new Color(0x111111ff), false) {
        @Override
        protected BaseSkin createPattern() {
            // Thirteen pairs share one value color, so after the shuffle only the order of the
            // keys differs between tiles.
            return new ColorArraySkin(true, 6f, 15f,
                    0x2b4f4fff, 0xf91842ff,
                    0x1f3e40ff, 0xf91842ff,
                    0x172629ff, 0xf91842ff,
                    0x2b4f4fff, 0xf91842ff,
                    0x850a1fff, 0xf91842ff,
                    0x172629ff, 0xf91842ff,
                    0x1f3e40ff, 0xf91842ff,
                    0x2b4f4fff, 0xf91842ff,
                    0x172629ff, 0xf91842ff,
                    0x850a1fff, 0xf91842ff,
                    0x2b4f4fff, 0xf91842ff,
                    0x172629ff, 0xf91842ff,
                    0x850a1fff, 0xf91842ff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f));
        }
    },

    SKIN_BOX_SOFT_3(null, "skins/box/box_soft_diff.png", "skins/box/box_soft_nm.png", 0.05f, new Color(0x111111ff), false) {
        @Override
        protected BaseSkin createPattern() {
            // Eight pairs. Repeated keys, such as 0x003348ff, appear twice in each tile's cycle.
            return new ColorArraySkin(true, 1f, 3f,
                    0x03181dff, 0xf91842ff,
                    0x003348ff, 0xf91842ff,
                    0x003348ff, 0xf91842ff,
                    0x035c86ff, 0xf91842ff,
                    0x035c86ff, 0xf91842ff,
                    0x03abf6ff, 0xf91842ff,
                    0x8ad5fcff, 0xf91842ff,
                    0xc7ebfbff, 0xf91842ff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        }
    },

    SKIN_BOX_SOFT_4(null, "skins/box/box_soft_diff.png", "skins/box/box_soft_nm.png", 0.09f, new Color(0x111111ff), false) {
        @Override
        protected BaseSkin createPattern() {
            // The two pairs mirror each other, so each key is the other pair's value. Because
            // shuffle keeps pairs together, this holds after any shuffle.
            return new ColorArraySkin(true, 6f, 15f,
                    0x45443fff, 0xfed27bff,
                    0xfed27bff, 0x45443fff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        }
    },

    SKIN_BOX_SOFT_5(null, "skins/box/box_wood_diff.png", "skins/box/box_wood_nm.png", 0.12f, new Color(0x111111ff), false) {
        @Override
        protected BaseSkin createPattern() {
            // Lighting is off, so the keys keep their raw colors. The float scales still select
            // paired mode.
            return new ColorArraySkin(false, 6f, 15f,
                    0x252525ff, 0xc7ab79ff,
                    0x6a4b2dff, 0xc7ab79ff,
                    0x2e1e17ff, 0xc7ab79ff,
                    0x7a6a4fff, 0xc7ab79ff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.9f, 0.9f, 0.9f, 1f));
        }
    },

    /**
     * There is no normal path, so load queues only the diffuse texture and applyMaterial sets only
     * a diffuse attribute. With no setupEnvironment override, the 0.8 default ambient applies.
     */
    SKIN_HEX_SOFT_1(null, "skins/hex/soft/hexagon_diff_soft.png", null, 0.2f, new Color(0xccccccff), true) {
        @Override
        protected BaseSkin createPattern() {
            // The arguments bind as evenA, oddA, evenB, oddB. Even tiles get base 0x30140dff with
            // override 0x7a6a4fff, and odd tiles get the reverse.
            return new CheckerSkin(0x30140dff, 0x7a6a4fff, 0x7a6a4fff, 0x30140dff);
        }
    },

    /**
     * Because an atlas path is given, the diffuse and normal strings are region names looked up in
     * the loaded TextureAtlas, not file paths.
     */
    SKIN_HEX_SOFT_ANDROID_1("skins/hex/soft/droid_lo_contrast/hex_droid_lo_contrast.atlas",
            "hexagon_soft_android_compact", "hexagon_soft_nm_android_outer_compact", 0.007f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            // An unlit paired pattern with scales 1 and 3. Its thirteen pairs all share one value
            // color.
            return new ColorArraySkin(false, 1f, 3f,
                    0x2b4f4fff, 0x72952eff,
                    0x1f3e40ff, 0x72952eff,
                    0x172629ff, 0x72952eff,
                    0x2b4f4fff, 0x72952eff,
                    0x62851eff, 0x72952eff,
                    0x172629ff, 0x72952eff,
                    0x1f3e40ff, 0x72952eff,
                    0x2b4f4fff, 0x72952eff,
                    0x172629ff, 0x72952eff,
                    0x62851eff, 0x72952eff,
                    0x2b4f4fff, 0x72952eff,
                    0x172629ff, 0x72952eff,
                    0x62851eff, 0x72952eff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.75f, 0.75f, 0.65f, 1f));
        }
    },

    SKIN_HEX_SOFT_ANDROID_2("skins/hex/soft/droid_hi_contrast/hex_droid_hi_contrast.atlas",
            "hexagon_diff_soft_black", "hexagon_soft_nm_android_outer_compact", 0.05f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            // Seven pairs share one value color, and three distinct keys repeat among them.
            return new ColorArraySkin(true, 6f, 15f,
                    0x1b646fff, 0x82b54eff,
                    0x72a53eff, 0x82b54eff,
                    0x1b646fff, 0x82b54eff,
                    0x1b646fff, 0x82b54eff,
                    0x72a53eff, 0x82b54eff,
                    0x1b646fff, 0x82b54eff,
                    0x72a53eff, 0x82b54eff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.8f, 0.9f, 0.9f, 1f));
        }
    },

    SKIN_HEX_SOFT_ANDROID_3("skins/hex/soft/droid_lo_contrast/hex_droid_lo_contrast.atlas",
            "hexagon_soft_android_compact", "hexagon_soft_nm_android_outer_compact", 0.09f, new Color(0xccccccff), true) {
        @Override
        protected BaseSkin createPattern() {
            return new ColorArraySkin(false, 6f, 15f,
                    0x30140dff, 0x7f552dff,
                    0x7a6a4fff, 0x7f552dff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.9f, 0.9f, 0.95f, 1f));
        }
    },

    SKIN_HEX_SOFT_ANDROID_4("skins/hex/soft/droid_lo_contrast/hex_droid_lo_contrast.atlas",
            "hexagon_soft_android_compact", "hexagon_soft_nm_android_outer_compact", 0.007f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            // Eight unlit pairs share the value 0x88f2ffff.
            return new ColorArraySkin(false, 6f, 15f,
                    0x03182dff, 0x88f2ffff,
                    0x003348ff, 0x88f2ffff,
                    0x003348ff, 0x88f2ffff,
                    0x035c86ff, 0x88f2ffff,
                    0x035c86ff, 0x88f2ffff,
                    0x03abf6ff, 0x88f2ffff,
                    0x8ad5fcff, 0x88f2ffff,
                    0xc7ebfbff, 0x88f2ffff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.5f, 0.55f, 0.6f, 1f));
        }
    },

    /**
     * createPattern here matches SKIN_BOX_SOFT_4, and the ambient light is the default. Only the
     * image files, bump scale and lit flag differ.
     */
    SKIN_HEX_SOFT_APPLE_1(null, "skins/hex/soft/hexagon_diff_soft.png", "skins/hex/soft/hexagon_nm_apple.png", 0.14f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            return new ColorArraySkin(true, 6f, 15f,
                    0x45443fff, 0xfed27bff,
                    0xfed27bff, 0x45443fff);
        }
    },

    SKIN_HEX_SOFT_2(null, "skins/hex/soft/hexagon_diff_soft.png", null, 0.2f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            // TextureSkin samples red.png for base colors and red_touch.png for override colors,
            // both scaled to the grid size in begin.
            return new TextureSkin("skins/py/red.png", "skins/py/red_touch.png", true);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.7f, 0.7f, 0.7f, 1f));
        }
    },

    SKIN_HEX_SOFT_2_CHERRY(null, "skins/hex/soft/hexagon_diff_soft.png", null, 0.15f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            // The first pair uses one image as both key and value. Each pair adds one key and one
            // value to every tile.
            List<ImmutablePair<String,String>> pairs = Arrays.asList(
                    new ImmutablePair<>("skins/hex/amethyst.png", "skins/hex/amethyst.png"),
                    new ImmutablePair<>("skins/py/red_touch.png", "skins/hex/amethyst.png")
            );
            // The integer scales 6 and 15 widen to the float scaleU and scaleV parameters. The
            // last argument turns lighting off.
            return new TexturePairSkin(pairs, 6, 15, false);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.7f, 0.7f, 0.68f, 1f));
        }
    },

    SKIN_HEX_SOFT_3(null, "skins/hex/soft/hexagon_diff_soft.png", null, 0.2f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            return new TextureSkin("skins/hex/blue.png", "skins/hex/blue_touch.png", true);
        }
        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.7f, 0.7f, 0.7f, 1f));
        }
    },

    SKIN_HEX_SOFT_4(null, "skins/hex/soft/hexagon_diff_soft.png", null, 0.15f, new Color(0x111111ff), false) {
        @Override
        protected BaseSkin createPattern() {
            return new ColorArraySkin(false, 6f, 15f,
                    0x2b4f4fff, 0xf91842ff,
                    0x1f3e40ff, 0xf91842ff,
                    0x172629ff, 0xf91842ff,
                    0x2b4f4fff, 0xf91842ff,
                    0xa70624ff, 0xf91842ff,
                    0x172629ff, 0xf91842ff,
                    0x1f3e40ff, 0xf91842ff,
                    0x2b4f4fff, 0xf91842ff,
                    0x172629ff, 0xf91842ff,
                    0xa70624ff, 0xf91842ff,
                    0x2b4f4fff, 0xf91842ff,
                    0x172629ff, 0xf91842ff,
                    0xa70624ff, 0xf91842ff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f));
        }
    },

    SKIN_HEX_SOFT_6(null, "skins/hex/soft/hexagon_diff_soft.png", null, 0.15f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            // packColor(180, 180, 180) gives 0xb4b4b4ff, with alpha always 255.
            int colorA = packColor(180, 180, 180);
            // packColor(30, 33, 36) gives 0x1e2124ff.
            int colorB = packColor(30, 33, 36);
            // packColor(80, 83, 86) gives 0x505356ff.
            int colorC = packColor(80, 83, 86);
            // Three pairs share one override value, in paired mode with lighting off.
            return new ColorArraySkin(false, 10f, 30f, colorA, 0x005599ff, colorB, 0x005599ff, colorC, 0x005599ff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.7f, 0.7f, 0.68f, 1f));
        }
    },

    /**
     * This uses the same pattern and ambient light as SKIN_HEX_SOFT_2_CHERRY, but reads its
     * textures as regions of an atlas.
     */
    SKIN_HEX_FLOWER_1("skins/hex/soft/droid_flower/hex_flower_1.atlas",
            "hexagon_soft_flower", "hexagon_nm_flower", 0.1f, new Color(0x111111ff), true) {
        @Override
        protected BaseSkin createPattern() {
            List<ImmutablePair<String,String>> pairs = Arrays.asList(
                    new ImmutablePair<>("skins/hex/amethyst.png", "skins/hex/amethyst.png"),
                    new ImmutablePair<>("skins/py/red_touch.png", "skins/hex/amethyst.png")
            );
            return new TexturePairSkin(pairs, 6, 15, false);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.7f, 0.7f, 0.68f, 1f));
        }
    },

    SKIN_HEX_SOFT_ANI_1(null, "skins/hex/soft/hexagon_diff_soft.png", null, 0.2f, new Color(0x111111ff), false) {
        @Override
        protected BaseSkin createPattern() {
            List<ImmutablePair<String,String>> pairs = Arrays.asList(
                    new ImmutablePair<>("skins/hex/blue.png", "skins/py/red_touch.png"),
                    new ImmutablePair<>("skins/py/red.png", "skins/hex/blue_touch.png")
            );
            // Lighting is on here, so each key sampled from a pair's first image is scaled by
            // distance light. The values sampled from the second image are not.
            return new TexturePairSkin(pairs, 6, 15, true);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.7f, 0.7f, 0.7f, 1f));
        }
    },

    /**
     * With no body, this constant uses the default SolidSkin pattern and the 0.8 ambient light.
     * The four-argument constructor sets atlasPath to null and lit to false.
     */
    SKIN_2("skins/rainbowcolors.png", "normal/hexagon1_nm.png", 0.5f, new Color(0xccccccff)),

    SKIN_3("skins/stone_diff_01.png", "normal/stone_nm_01.png", 0.4f, new Color(0xccccccff)) {
        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f));
        }
    },

    SKIN_4("skins/paper.png", "normal/hexagon1_nm.png", 0.3f, new Color(0xccccccff)) {
        @Override
        protected BaseSkin createPattern() {
            // The two-argument constructor selects unpaired mode with scales of 0. The six ints
            // form pairs (3, 12), (255, 0x808080ff) and (0x808080ff, 255). Each tile takes one
            // pair at random, using its first int as the color and its second as the override.
            return new ColorArraySkin(false, new int[]{3, 12, 255, 0x808080ff, 0x808080ff, 255});
        }
    },

    /**
     * The five-argument constructor gives atlas mode with lit false, so Wood_diff and Wood_nm are
     * region names.
     */
    SKIN_5("styles/style_5/packfile", "Wood_diff", "Wood_nm", 0.5f, new Color(0xccccccff)) {
        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.5f, 0.5f, 0.5f, 1f));
        }
    },

    SKIN_6_OLD("skins/Trigon_diff_01.png", null, 0.5f, new Color(0xccccccff)) {
        @Override
        protected BaseSkin createPattern() {
            // colorB of 255, read as RGBA8888, is opaque black, so base colors blend from white at
            // high t to black at low t. colorC and colorD are equal, so the override is always
            // 0x168dffff.
            return new GradientSkin(0xffffffff, 255, 0x168dffff, 0x168dffff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.5f, 0.5f, 0.5f, 1f));
        }
    },

    SKIN_6_TRIGON("skins/Trigon_diff_01.png", null, 0.5f, new Color(0xccccccff)) {
        @Override
        protected BaseSkin createPattern() {
            return new GradientSkin(0xffffffff, 255, 0x168dffff, 0x168dffff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.5f, 0.5f, 0.5f, 1f));
        }
    },

    /**
     * The four-argument form: a plain file, no normal map, and lit false.
     */
    SKIN_PY_1("skins/py/smooth/pyramid_smooth.png", null, 0.5f, new Color(0x222222ff)) {
        @Override
        protected BaseSkin createPattern() {
            return new TextureSkin("skins/py/yellow.png", "skins/py/yellow_touch.png", true);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.5f, 0.5f, 0.5f, 1f));
        }
    },

    SKIN_PY_2("skins/py/smooth/pyramid_smooth.png", null, 0.5f, new Color(0x222222ff)) {
        @Override
        protected BaseSkin createPattern() {
            return new TextureSkin("skins/py/red.png", "skins/py/red_touch.png", true);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        }
    },

    SKIN_PY_3("skins/py/smooth/pyramid_smooth.png", null, 0.5f, new Color(0x222222ff)) {
        @Override
        protected BaseSkin createPattern() {
            return new TextureSkin("skins/py/green.png", "skins/py/green_touch.png", true);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        }
    },

    SKIN_PY_4("skins/py/smooth/pyramid_smooth.png", null, 0.5f, new Color(0x222222ff)) {
        @Override
        protected BaseSkin createPattern() {
            // Two pairs in paired mode with lighting off, sharing one value color.
            return new ColorArraySkin(false, 10f, 30f,
                    0x9d9c98ff, 0x005599ff,
                    0x131416ff, 0x005599ff);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        }
    },

    SKIN_PY_5("skins/py/smooth/pyramid_smooth.png", null, 0.6f, new Color(0x222222ff)) {
        @Override
        protected BaseSkin createPattern() {
            List<ImmutablePair<String,String>> pairs = Arrays.asList(
                    new ImmutablePair<>("skins/hex/amethyst.png", "skins/hex/amethyst.png"),
                    new ImmutablePair<>("skins/py/red_touch.png", "skins/hex/amethyst.png")
            );
            // This is the same pair list and settings as SKIN_HEX_SOFT_2_CHERRY, applied over the
            // pyramid texture.
            return new TexturePairSkin(pairs, 6, 15, false);
        }

        @Override
        protected void setupEnvironment(Environment environment) {
            environment.set(
                    new ColorAttribute(
                            ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f));
        }
    },
    /**
     * The semicolon closes the constant list. It must stay so the nested types and members after
     * it can be declared.
     */
    ;

    /**
     * A paired pattern whose keys and values come from images instead of fixed colors. Each pair's
     * key image and value image supply that pair's key and value for a tile at the tile's grid
     * position.
     */
    private static class TexturePairSkin extends TexturedSkin {
        private final List<ImmutablePair<String, String>> pairs;
        private final boolean lit;
        /**
         * begin fills these with one width * height array per pair, indexed y * width + x. They
         * are null until begin runs, so paint must follow begin.
         */
        private int[][] keyPixels;
        private int[][] valuePixels;

        /**
         * The number of pairs, fixed at construction. It is also the length of each tile's key and
         * value arrays.
         */
        private final int count;

        private final float scaleV, scaleU;

        public TexturePairSkin(List<ImmutablePair<String, String>> pairs, float scaleU, float scaleV, boolean lit) {
            this.pairs = pairs;
            this.lit = lit;
            count = this.pairs.size();
            this.scaleV = scaleV;
            this.scaleU = scaleU;
        }

        @Override
        public void begin() {
            // In paintGrid, begin runs after setSize, so width and height here are the grid size
            // that each image is scaled to.
            keyPixels = new int[count][];
            valuePixels = new int[count][];
            int i = 0;
            for (Pair<String, String> entry : pairs) {
                String keyPath = entry.getKey();
                String valuePath = entry.getValue();
                keyPixels[i] = loadPixels(keyPath, width, height);
                valuePixels[i] = loadPixels(valuePath, width, height);
                i++;
            }
        }

        @Override
        public void paint(HexTile tile, int x, int y) {
            // New arrays are made for each tile, because shuffle reorders them in place before
            // they go to the tile.
            Color[] keys = new Color[count];
            Color[] values = new Color[count];
            for (int i = 0, keysLength = keys.length; i < keysLength; i++) {
                // Color(int) reads an RGBA8888 pixel. Both images use the y * width + x layout
                // produced by loadPixels.
                keys[i] = new Color(keyPixels[i][y * width + x]);
                values[i] = new Color(valuePixels[i][y * width + x]);
                if (lit) {
                    // Only keys receive distance lighting; values stay as sampled.
                    applyLight(tile, keys[i]);
                }
            }

            // Keys and values go through the same swaps, so pair i stays together.
            shuffle(keys, values);

            tile.startCycle(keys, scaleU, scaleV);
            tile.setSecondaryPalette(values);
        }
    }

    private static class TextureSkin extends TexturedSkin {
        /**
         * One Color is refilled on each paint instead of allocating a new one per tile.
         */
        private final Color tmpColor = new Color();

        private final String texturePath;
        private final String overridePath;
        private final boolean lit;

        private int[] texturePixels;
        private int[] overridePixels;

        public TextureSkin(String texturePath, String overridePath, boolean lit) {
            this.texturePath = texturePath;
            this.overridePath = overridePath;
            this.lit = lit;
        }

        @Override
        public void begin() {
            // Both images are sampled at grid size. The second image's pixel becomes the tile's
            // override color.
            texturePixels = loadPixels(texturePath, width, height);
            overridePixels = loadPixels(overridePath, width, height);
        }

        @Override
        public void paint(HexTile tile, int x, int y) {
            Color color = tmpColor;
            // Color.set(int) reads this cell's RGBA8888 pixel from the first image.
            color.set(texturePixels[y * width + x]);
            if (lit) {
                applyLight(tile, color);
            }
            tile.setBaseColor(color);
            // The override comes straight from the second image and is never lit.
            tile.setOverrideHex(overridePixels[y * width + x]);
        }
    }

    /**
     * Holds the image sampler shared by TexturePairSkin and TextureSkin. It adds no state to
     * BaseSkin.
     */
    private static abstract class TexturedSkin extends BaseSkin {

        /**
         * Returns width * height RGBA8888 ints laid out as y * width + x. It reads an internal
         * file and bilinearly scales it to the grid, then frees both pixmaps before returning.
         */
        public static int[] loadPixels(String path, int width, int height) {
            Pixmap sourcePixmap = new Pixmap(
                    Gdx.files.internal(path));

            // The image is scaled into a pixmap with swapped dimensions and read back rotated and flipped
            Pixmap pixmap = new Pixmap(height, width, sourcePixmap.getFormat());
            // The filter is set on the scaled pixmap, so only this drawPixmap call uses it.
            pixmap.setFilter(Pixmap.Filter.BiLinear);
            pixmap.drawPixmap(sourcePixmap, 0, 0, sourcePixmap.getWidth(), sourcePixmap.getHeight(),
                    0, 0, pixmap.getWidth(), pixmap.getHeight());
            // The source is freed as soon as it has been drawn. Only the scaled copy is read
            // below.
            sourcePixmap.dispose();

            int[] result = new int[width * height];

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    int j = y * width + x;
                    // This reads pixmap column height - y - 1, row x. With width 4 and height 3,
                    // the scaled pixmap is 3 wide and 4 tall: grid cell (0, 0) reads pixel (2, 0),
                    // and cell (3, 2) reads pixel (0, 3).
                    result[j] = pixmap.getPixel(height - y - 1, x);
                }
            }

            pixmap.dispose();
            return result;
        }

    }

    /**
     * Blends two color pairs using a rescaled form of applyLight's distance term. As t rises, the
     * base moves from colorB toward colorA and the override from colorD toward colorC.
     */
    private static class GradientSkin extends BaseSkin {
        private final Vector3 position = new Vector3();
        private final Color tmpColor = new Color();

        private final Color colorA, colorB, colorC, colorD;

        public GradientSkin(int colorA, int colorB, int colorC, int colorD) {
            this.colorA = new Color(colorA);
            this.colorB = new Color(colorB);
            this.colorC = new Color(colorC);
            this.colorD = new Color(colorD);
        }

        @Override
        public void paint(HexTile tile, int x, int y) {
            // getTranslation writes the tile's position into position and returns it.
            position.set(tile.transform.getTranslation(position));
            // At the origin the distance to (-8, 20, 5) is about 22.11, so t = (3 - 2.211) * 0.6 -
            // 0.15 ≈ 0.32. After clamping, t is 1 at distances up to about 10.8 and 0 from 27.5
            // outward.
            float t = (3 - Vector3.dst(position.x, position.y, position.z, -8, 20, 5) / 10f) * 0.6f - 0.15f;
            t = MathUtils.clamp(t, 0, 1);
            // tmpColor is filled twice: first with the base blend for setBaseColor, then with the
            // override blend for setOverrideColor.
            Color color = tmpColor;
            color.r = colorA.r * t + colorB.r * (1f - t);
            color.g = colorA.g * t + colorB.g * (1f - t);
            color.b = colorA.b * t + colorB.b * (1f - t);
            color.a = colorA.a * t + colorB.a * (1f - t);
            tile.setBaseColor(color);
            color.r = colorC.r * t + colorD.r * (1f - t);
            color.g = colorC.g * t + colorD.g * (1f - t);
            color.b = colorC.b * t + colorD.b * (1f - t);
            color.a = colorC.a * t + colorD.a * (1f - t);
            tile.setOverrideColor(color);
        }
    }

    // Shuffling allows array variants to cycle in different orders
    private static class ColorArraySkin extends BaseSkin {
        /**
         * A flat list read as pairs: colors[2i] is a key or base color, and colors[2i + 1] is its
         * value or override.
         */
        private final int[] colors;
        /**
         * paired chooses cycling with a secondary palette, while unpaired picks one random pair
         * per tile. lit bakes distance light into the keys or base colors only.
         */
        private final boolean lit, paired;
        private final float scaleV, scaleU;

        public ColorArraySkin(boolean lit, float scaleU, float scaleV, int... colors) {
            this(lit, true, scaleU, scaleV, colors);
        }

        private ColorArraySkin(boolean lit, boolean paired, float scaleU, float scaleV, int... colors) {
            this.lit = lit;
            this.paired = paired;
            this.scaleU = scaleU;
            this.scaleV = scaleV;
            // Generally speaking this should always be an even # array
            if (colors.length <= 0 || colors.length % 2 != 0) {
                // An empty or odd-length list, such as three ints, throws here. This check is what
                // lets paint read colors[2 * i + 1] within bounds.
                throw new IllegalArgumentException("Colors must come in pair");
            }
            this.colors = colors;
        }

        public ColorArraySkin(boolean lit, int... colors) {
            // The zero scales are stored, but unpaired painting never reads them.
            this(lit, false, 0, 0, colors);
        }

        @Override
        public void paint(HexTile tile, int x, int y) {
            // Four ints give a count of 2.
            int count = colors.length / 2;
            if (paired) {
                Color[] keys = new Color[count];
                Color[] values = new Color[count];
                // New Color objects are built for each tile, so lighting one tile's keys never
                // changes another tile's.
                for (int i = 0; i < count; i++) {
                    keys[i] = new Color(colors[2 * i]);
                    values[i] = new Color(colors[2 * i + 1]);
                    if (lit) {
                        applyLight(tile, keys[i]);
                    }
                }
                shuffle(keys, values);
                // After the shuffle, key i and value i still come from the same pair.
                tile.startCycle(keys, scaleU, scaleV);
                tile.setSecondaryPalette(values);
            } else {
                // MathUtils.random(int, int) includes both ends. With three pairs, value is 0, 1
                // or 2 and selects ints 0/1, 2/3 or 4/5.
                int value = MathUtils.random(0, count - 1);
                if (lit) {
                    // The lit path sets a new Color built by sampleTint. The unlit path passes the
                    // raw int to setColorHex.
                    tile.setBaseColor(sampleTint(tile, colors[2 * value]));
                } else {
                    tile.setColorHex(colors[2 * value]);
                }

                // The override is never lit.
                tile.setOverrideHex(colors[2 * value + 1]);
            }
        }
    }

    /**
     * A two-color checker chosen by the parity of x + y. The fields are declared in a different
     * order from the constructor arguments.
     */
    private static class CheckerSkin extends BaseSkin {
        private final int evenA, evenB;
        private final int oddA, oddB;

        public CheckerSkin(int evenA, int oddA, int evenB, int oddB) {
            this.evenA = evenA;
            this.evenB = evenB;
            this.oddA = oddA;
            this.oddB = oddB;
        }

        @Override
        public void paint(HexTile tile, int x, int y) {
            // (1, 2) sums to 3 and is odd, while (0, 0) and (1, 1) are even. paintGrid passes only
            // non-negative x and y, so % 2 yields only 0 or 1.
            if ((x + y) % 2 == 0) {
                tile.setColorHex(evenA);
                tile.setOverrideHex(evenB);
            } else {
                tile.setColorHex(oddA);
                tile.setOverrideHex(oddB);
            }
        }
    }

    /**
     * Puts the same two colors on each tile. SkinType.createPattern returns this by default.
     */
    private static class SolidSkin extends BaseSkin {
        private final int colorA, colorB;

        public SolidSkin(int colorA, int colorB) {
            this.colorA = colorA;
            this.colorB = colorB;
        }

        @Override
        public void paint(HexTile tile, int x, int y) {
            tile.setColorHex(colorA);
            tile.setOverrideHex(colorB);
        }
    }

    /** Procedural pattern that colors the tiles of a grid */
    private static abstract class BaseSkin {
        /**
         * Set only through setSize, before begin. Skins that sample images need these values to
         * size and index their pixel arrays.
         */
        protected int width, height;

        /**
         * A scratch vector shared by every applyLight call.
         */
        private static final Vector3 tmpVector = new Vector3();
        /**
         * A single Random used by every shuffle call.
         */
        private static Random random = new Random();

        /** Get a baked tint */
        public static Color sampleTint(HexTile tile, int hex) {
            // Returns a new Color, read from the int as RGBA8888, with distance light applied.
            Color result = new Color(hex);
            applyLight(tile, result);
            return result;
        }

        public static void applyLight(HexTile tile, Color color) {
            tmpVector.set(tile.transform.getTranslation(tmpVector));
            // Bake distance-based lighting into the color
            float t = 3 - Vector3.dst(tmpVector.x, tmpVector.y, tmpVector.z, -8, 20, 5) / 10f;
            // Clamping gives full brightness 1 at distances up to 20 and 0 at 30 or more. At the
            // origin the distance is about 22.11, so t ≈ 0.79.
            t = MathUtils.clamp(t, 0, 1);
            // Color.mul(float) scales all four channels, alpha included, and then clamps them.
            color.mul(t);
        }

        protected static void shuffle(Color[] colors) {
            shuffle(colors, null);
        }

        protected static void shuffle(Color[] colors,
                                      Color[] colors2) {
            // A null second array is allowed and skipped. Unequal lengths throw before any element
            // moves.
            if (colors2 != null && colors2.length != colors.length) {
                throw new IllegalArgumentException("Arrays must have equal length");
            }
            // A Fisher–Yates shuffle from the end: slot i swaps with a random index in 0..i. For
            // length 3, i = 2 picks from 0 to 2, then i = 1 picks from 0 to 1. Arrays of length 0
            // or 1 are left as they are.
            for (int i = colors.length - 1; i > 0; i--) {
                int index = random.nextInt(i + 1);
                Color a = colors[index];
                colors[index] = colors[i];
                colors[i] = a;

                // Applying the same index to colors2 keeps entry k of both arrays paired.
                if (colors2 != null) {
                    Color a2 = colors2[index];
                    colors2[index] = colors2[i];
                    colors2[i] = a2;
                }
            }
        }

        /**
         * A hook called once before any paint. It does nothing unless overridden, as the image
         * skins do to load their pixels.
         */
        public void begin() {
        }

        /**
         * Called before painting grid to determine grid bounds.
         */
        public final void setSize(int width, int height) {
            // These values bound the x and y that paintGrid passes to paint.
            this.width = width;
            this.height = height;
        }

        /**
         * Tiles are stored in the grid at index { x * height + y }
         */
        abstract public void paint(HexTile tile, int x, int y);

        /**
         * A hook called once after the last tile is painted and before setupEnvironment.
         */
        public void end() {
        }
    }

    /** Pack a 3-integer color into an RGBA int. Alpha is automatically set to max value */
    protected static int packColor(int red, int green, int blue) {
        // Shifts bind looser than additions, so the result is red << 24 | green << 16 | blue << 8
        // | 255. For example, packColor(30, 33, 36) is 0x1e2124ff. An input outside 0..255 spills
        // into the next channel up.
        return (((((red << 8) + green) << 8) + blue << 8) + (255));
    }

    /**
     * When non-null, this switches load, applyMaterial and unload to atlas mode, in which
     * diffusePath and normalPath are region names.
     */
    public final String atlasPath;
    public final String diffusePath;
    /**
     * May be null, in which case no normal texture is loaded, applied or unloaded.
     */
    public final String normalPath;
    public final float bumpScale;
    public final Color backgroundColor;

    /**
     * Passed to HexTile.setTapChangeEnabled for every painted tile. It is independent of the lit
     * flags inside the pattern classes.
     */
    public final boolean lit;

    SkinType(String diffusePath, String normalPath,
             float bumpScale, Color backgroundColor) {
        // The file-based form: no atlas, and lit false.
        this(null, diffusePath, normalPath, bumpScale, backgroundColor, false);
    }

    SkinType(String atlasPath, String diffusePath, String normalPath,
             float bumpScale, Color backgroundColor) {
        // The atlas form with lit false.
        this(atlasPath, diffusePath, normalPath, bumpScale, backgroundColor, false);
    }

    SkinType(String atlasPath, String diffusePath, String normalPath,
             float bumpScale, Color backgroundColor, boolean lit) {
        this.atlasPath = atlasPath;
        this.diffusePath = diffusePath;
        this.normalPath = normalPath;
        this.bumpScale = bumpScale;
        this.backgroundColor = backgroundColor;
        this.lit = lit;
    }

    /**
     * The pattern for constants that do not supply their own: mid gray base and override on each
     * tile.
     */
    protected BaseSkin createPattern() {
        return new SolidSkin(0x808080ff, 0x808080ff);
    }

    /** Load shared resources */
    public void load(AssetManager assets) {
        if (atlasPath != null) {
            assets.load(atlasPath, TextureAtlas.class);
        } else {
            // Mipmaps are generated because applyMaterial sets the MipMap minification filter on
            // these textures.
            TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
            params.genMipMaps = true;
            // The same parameter object is used for both the diffuse and normal textures.
            assets.load(diffusePath, Texture.class, params);
            if (normalPath != null) {
                assets.load(normalPath, Texture.class, params);
            }
        }

        // Blocks until every queued asset has loaded, so applyMaterial can fetch them right after
        // this returns.
        assets.finishLoading();
    }

    /** Paint a grid of hex tiles */
    public void paintGrid(AssetManager assets, Environment environment,
                          Array<HexTile> hexTiles, int width, int height) {
        // A new pattern is created on each call, so image pixels and sizes never carry over
        // between grids.
        BaseSkin pattern = createPattern();
        // setSize must come before begin, because the image skins scale their images to width by
        // height inside begin.
        pattern.setSize(width, height);

        pattern.begin();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Tiles are expected in x-major order at x * height + y; with height 3, tile (2,
                // 1) is index 7. hexTiles must hold at least width * height tiles.
                HexTile tile = hexTiles.get(x * height + y);
                tile.setTapChangeEnabled(lit);
                pattern.paint(tile, x, y);
                // captureColor runs for each tile right after paint has set its colors.
                tile.captureColor();
            }
        }

        pattern.end();
        // The ambient light is set after painting. It replaces any AmbientLight attribute already
        // in the environment.
        setupEnvironment(environment);
    }

    /** Apply material to render instance */
    public void applyMaterial(AssetManager assets, Model instance) {
        // normal stays null when there is no normal path, and then only the diffuse attribute is
        // set.
        TextureAttribute diffuse, normal = null;
        if (atlasPath != null) {
            TextureAtlas atlas = assets.get(atlasPath, TextureAtlas.class);
            // findRegion looks the name up in the atlas fetched above, so load must have run
            // first.
            diffuse = TextureAttribute.createDiffuse(atlas.findRegion(diffusePath));
            if (normalPath != null) {
                normal = TextureAttribute.createNormal(atlas.findRegion(normalPath));
            }
        } else {
            Texture diffTex = assets.get(diffusePath, Texture.class);
            // MipMap minification relies on the mipmaps generated in load; Linear is used for
            // magnification.
            diffTex.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
            diffuse = TextureAttribute.createDiffuse(diffTex);
            if (normalPath != null) {
                Texture normalTex = assets.get(normalPath, Texture.class);
                normalTex.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear);
                normal = TextureAttribute.createNormal(normalTex);
            }
        }
        // Only the model's first material is changed. set replaces any diffuse attribute it
        // already has.
        instance.materials.get(0).set(diffuse);
        if (normal != null) {
            instance.materials.get(0).set(normal);
        }
    }

    protected void setupEnvironment(Environment environment) {
        // The default 0.8 gray ambient, used by constants that do not override this method.
        environment.set(
                new ColorAttribute(
                        ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
    }

    /** Unload the skin's resources */
    public void unload(AssetManager assets) {
        // Unloads what load queued: the atlas, or the diffuse texture plus the optional normal
        // texture.
        if (atlasPath != null) {
            assets.unload(atlasPath);
        } else {
            assets.unload(diffusePath);
            if (normalPath != null) {
                assets.unload(normalPath);
            }
        }
    }
}
