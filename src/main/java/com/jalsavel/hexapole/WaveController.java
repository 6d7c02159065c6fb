/*
 * Spreads a tap through the hex grid as rings found breadth-first. Tile index is row * columns +
 * column. triggerWave seeds the origin. spreadWave then replaces the current ring with the
 * unvisited neighbours, and each tile in the new ring gets a delayed pulse whose strength falls
 * ring by ring. The visited and lit flag arrays are shared by every helper and cleared on each
 * trigger. FlowMode chooses which tiles flash: lines through the origin, every reached tile, or
 * alternating tiles. setTiles must be called before any wave can run.
 */
package com.jalsavel.hexapole;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.jalsavel.hexapole.skin.FlowMode;
import com.jalsavel.hexapole.skin.Style;

public class WaveController {

    private Array<HexTile> tiles = new Array<HexTile>();
    private final Array<HexTile> wave = new Array<HexTile>();
    private final Array<HexTile> nextWave = new Array<HexTile>();

    private float delayStep = 0.06f;
    private float attenuation = 0.1f;
    private float maxStrength = 6f;
    private long lastTriggerTime = 0L;

    private int rows;
    private int columns;
    private int tileCount;
    private boolean[] visited;
    private boolean[] lit;
    private boolean antToggle;
    private boolean mirrorSymmetric;
    private final GameScreen screen;
    private final Vector3 tilePosition = new Vector3();
    private final Settings settings;

    public WaveController(GameScreen screen, Settings settings) {
        this.screen = screen;
        this.settings = settings;

        Style pattern = settings.pattern;
        if (pattern != null) {
            applyPattern(pattern);
        }
    }

    public void triggerWave(int origin) {
        // Do nothing if the tiles haven't been defined yet
        if (tiles.size <= origin) {
            return;
        }

        long currentTime = screen.currentTimeMillis();

        // Prevent excessive triggering happening in the same iteration
        if (currentTime - lastTriggerTime <= 0L) {
            return;
        }

        lastTriggerTime = currentTime;
        HexTile initialTile = tiles.get(origin);
        initialTile.transform.getTranslation(tilePosition);

        // The deeper the tile is pushed down, the stronger the wave
        float force = MathUtils.clamp(-tilePosition.y, 0f, initialTile.tileStyle.maxDepth) * maxStrength;
        clearFlags();
        wave.clear();
        wave.add(initialTile);
        visited[origin] = true;

        if (settings.flashLightMode == FlowMode.VECTOR) {
            markVectorLines(origin);
        }

        float delay = 0f;

        while (wave.size != 0) {
            // spreadWave runs before the pulse loop, so the origin itself gets no pulse, and the
            // first ring of neighbours fires with zero delay.
            spreadWave();

            for (int i = 0; i < wave.size; i++) {
                HexTile tile = wave.get(i);
                tile.addPulse(delay, force, lit[tile.getTileIndex()]);
            }

            // Each ring loses attenuation and never goes below zero. With force 3 and attenuation
            // 0.1, rings past the thirtieth get strength-0 pulses.
            force = MathUtils.clamp(force - attenuation, 0f, 100f);
            // With delayStep 0.06 and a speed amplitude of 1, consecutive rings fire 0.06 s apart.
            delay += delayStep * settings.flashSpeed.amplitude;
        }
    }

    private void clearFlags() {
        for (int i = 0; i < visited.length; i++) {
            visited[i] = false;
            lit[i] = false;
        }
    }

    private void markVectorLines(int origin) {
        // Turns the index into a column and a row. With 8 columns, origin 19 is column 3, row 2.
        int x = origin % columns;
        int y = origin / columns;
        if (mirrorSymmetric) {
            for (int i = 0; i < rows; i++) {
                lit[columns * i + x] = true;
            }

            int negX, negY;
            // Slides back along the diagonal to the first row or the first column. Column 3, row 1
            // starts at (2, 0); column 1, row 3 starts at (0, 2).
            if (x >= y) {
                negY = 0;
                negX = x - y;
            } else {
                negX = 0;
                negY = y - x;
            }
            markLine(negX, negY, tiles.get(origin).mirrored);

            int beyondX = columns - x;
            int otherNegX, otherNegY;
            if (beyondX >= y) {
                otherNegX = columns - (beyondX - y) - 1;
                otherNegY = 0;
            } else {
                otherNegX = columns - 1;
                otherNegY = y - beyondX;
            }
            // The second diagonal always starts with a downward step. For unmirrored origins it
            // starts one row lower.
            int alternateGroup = 0;
            if (!tiles.get(origin).mirrored) {
                alternateGroup++;
            }
            markDiagonal(otherNegX, otherNegY + alternateGroup, true);
        } else {
            for (int i = 0; i < columns; i++) {
                lit[columns * y + i] = true;
            }

            int startX, startY;
            // For offset rows, every two rows down shift a diagonal by one column. With 8 columns,
            // column 3 and row 2 give indicator 4 and a start at (2, 0). The walk (2,0), (3,1),
            // (3,2) then passes through the origin.
            int indicator = (y / 2) + x;
            if (indicator >= y) {
                startX = indicator - y;
                startY = 0;
            } else {
                startX = 0;
                startY = (y - indicator) * 2;
                if (startY % 2 == 0) {
                    startY--;
                }
            }

            // Top left diagonal - mark up and to the right
            while (startX < columns && startY < rows) {
                lit[columns * startY + startX] = true;
                startY++;
                if (startY % 2 == 1) {
                    startX++;
                }
            }

            // Top right diagonal - mark up and to the left
            int rightStartX, rightStartY;
            // Mirrors the first calculation from the right edge. For the same origin, indicator2
            // is 5, the walk starts at (4, 0) and runs (4,1) then (3,2), which is the origin.
            int indicator2 = columns - x + (y / 2) - 1;
            if (indicator2 >= y) {
                rightStartX = columns - (indicator2 - y) - 1;
                rightStartY = 0;

                if (y % 2 == 1) {
                    rightStartX--;
                }
            } else {
                rightStartX = columns - 1;
                rightStartY = (y - indicator2) * 2;
                if (y % 2 == 1) {
                    rightStartY -= 2;
                }
            }

            while (rightStartX >= 0 && rightStartY < rows) {
                lit[columns * rightStartY + rightStartX] = true;
                rightStartY++;
                if (rightStartY % 2 == 0) {
                    rightStartX--;
                }
            }
        }
    }

    /**
     * Moves alternately down a row and left a column, giving a staircase diagonal; down picks
     * the first step.
     */
    private void markDiagonal(int x, int y, boolean down) {
        while (x >= 0 && y < rows) {
            lit[columns * y + x] = true;
            if (down) {
                y++;
            } else {
                x--;
            }
            down = !down;
        }
    }

    private void markLine(int x, int y, boolean down) {
        // Like markDiagonal, but steps right instead of left, stopping at the last column or the
        // last row.
        while (x < columns && y < rows) {
            lit[columns * y + x] = true;
            if (down) {
                y++;
            } else {
                x++;
            }

            down = !down;
        }
    }

    /**
     * Copies the ring aside so that enqueueTile can build the next ring in wave while the old one
     * is read.
     */
    private void spreadWave() {
        nextWave.clear();
        for (HexTile tile : wave) {
            nextWave.add(tile);
        }

        wave.clear();
        for (HexTile tile : nextWave) {
            if (mirrorSymmetric) {
                // Horizontal
                if (!tile.mirrored) {
                    int right = tile.getTileIndex() + 1;
                    if ((right % columns) != 0) {
                        enqueueTile(right);
                    }
                } else {
                    int left = tile.getTileIndex() - 1;
                    // Stepping left out of column 0 gives columns - 1 for later rows. From index 0
                    // it gives -1, because Java's % keeps the sign, and that -1 is then rejected
                    // by isVisitable.
                    if ((left % columns) != columns - 1) {
                        enqueueTile(left);
                    }
                }
            } else {
                int left = tile.getTileIndex() - 1;
                if ((left % columns) != columns - 1) {
                    enqueueTile(left);
                }

                int right = tile.getTileIndex() + 1;
                if ((right % columns) != 0) {
                    enqueueTile(right);
                }

                // Even rows reach the column to the right in the rows above and below; odd rows
                // reach the column to the left. Together with left, right, up and down, that makes
                // six hex neighbours.
                if ((tile.getTileIndex() / columns) % 2 == 0) {
                    int topRight = tile.getTileIndex() + 1;
                    if ((topRight % columns) != 0) {
                        topRight -= columns;
                        enqueueTile(topRight);
                        enqueueTile(topRight + 2 * columns);
                    }
                } else {
                    int topLeft = tile.getTileIndex() - 1;
                    if ((topLeft % columns) != columns - 1) {
                        topLeft -= columns;
                        enqueueTile(topLeft);
                        enqueueTile(topLeft + 2 * columns);
                    }
                }
            }

            // Top and bottom
            enqueueTile(tile.getTileIndex() - columns);
            enqueueTile(tile.getTileIndex() + columns);
        }
    }

    private void enqueueTile(int index) {
        if (isVisitable(index)) {
            wave.add(tiles.get(index));
            // Marking a tile on enqueue rather than on processing means each tile joins exactly
            // one ring.
            visited[index] = true;
            switch (settings.flashLightMode) {
                case RADIAL:
                    lit[index] = true;
                    break;
                case ANT:
                    antToggle = !antToggle;
                    // antToggle is not reset by clearFlags, so the alternation carries over from
                    // one wave to the next. Other modes leave lit as markVectorLines or clearFlags
                    // set it.
                    lit[index] = antToggle;
                    break;
            }
        }
    }

    private boolean isVisitable(int index) {
        // tileCount bounds the index while the flag arrays are sized from tiles.size, so
        // tiles.size must be at least rows * columns.
        return index >= 0 && index < tileCount && !visited[index];
    }

    public void setWaveParams(float delayStep, float attenuation, float maxStrength) {
        this.delayStep = delayStep;
        this.attenuation = attenuation;
        this.maxStrength = maxStrength;
    }

    public void setTiles(Array<HexTile> tiles, int rows, int columns, boolean mirrorSymmetric) {
        // Keeps the caller's array, not a copy, and allocates fresh flag arrays sized to it.
        this.tiles = tiles;
        visited = new boolean[tiles.size];
        lit = new boolean[tiles.size];
        this.rows = rows;
        this.columns = columns;
        tileCount = rows * columns;
        this.mirrorSymmetric = mirrorSymmetric;
    }

    public void applyPattern(Style pattern) {
        // The pattern's waveDelayBias is added onto the wave delay.
        setWaveParams(pattern.orientation.waveDelay + pattern.waveDelayBias,
                pattern.orientation.waveAttenuation,
                pattern.orientation.waveStrength);
    }
}
