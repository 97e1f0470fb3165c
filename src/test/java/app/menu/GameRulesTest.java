/*
 * Checks the game rules by calling GameScreen directly and by tapping. It covers the step and jump
 * tables, capture chains, the order in which the computer chooses moves, whose pieces can be
 * selected, and the result text for each outcome. Boards are laid out with setBoard, five
 * characters a row for rows 0 to 8, and computerPlays hands the turn to the computer directly.
 */
package app.menu;

import static app.menu.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

/** The rules that the game's features rest on: move tables, jumps, chains, the computer, turns, results. */
public class GameRulesTest {
    static final String EMPTY = ".....";

    static String cell(int row, int col) {
        return row + "," + col;
    }

    /** Step targets of a piece at a cell, or jump targets with the cell jumped, on the board as it is. */
    static Set<String> targets(GameScreen g, FramedSprite p, int row, int col, boolean jumps) {
        // targets moves one piece to the cell, computes its plain neighbours, then collects the
        // piece's moves. jumpTargets and jumpedCells are parallel lists: entry i lands on the
        // first and removes the second.
        p.setCell(row, col);
        g.computeBaseMoves(row, col);
        g.collectPieceMoves(p, 1);
        Set<String> out = new TreeSet<>();
        if (!jumps) for (Point t : g.moveTargets) out.add(cell(t.x, t.y));
        for (int i = 0; jumps && i < g.jumpTargets.size(); i++) {
            out.add(cell(g.jumpTargets.get(i).x, g.jumpTargets.get(i).y) + " over " + cell(g.jumpedCells.get(i).x, g.jumpedCells.get(i).y));
        }
        return out;
    }

    @Test
    public void stepsRunBothWaysAndJumpsGoOverANeighbourOnToTheNextPointOfItsLine() {
        GameHarness h = GameHarness.atMenu(null);
        GameScreen g = h.play("play");
        FramedSprite p = piece(g, 8, 0);
        h.setBoard(g, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY);
        Map<String, Set<String>> steps = new HashMap<>();
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 5; c++) {
                // On the emptied board only points hold 0; cells marked -1 are skipped, which
                // leaves 37 points.
                if (board(g)[r][c] == 0) steps.put(cell(r, c), targets(g, p, r, c, false));
            }
        }
        assertEquals(37, steps.size());
        int links = 0;
        for (Map.Entry<String, Set<String>> e : steps.entrySet()) {
            for (String to : e.getValue()) {
                // Every step must run both ways: if b is a neighbour of a, then a is a neighbour
                // of b.
                assertTrue(to + " back to " + e.getKey(), steps.get(to).contains(e.getKey()));
                links++;
            }
        }
        // Each of the 76 links between neighbouring points is counted once from each end.
        assertEquals(2 * 76, links);
        for (String from : steps.keySet()) {
            int r = Integer.parseInt(from.split(",")[0]), c = Integer.parseInt(from.split(",")[1]);
            Set<String> expected = new TreeSet<>();
            for (String over : steps.get(from)) {
                int or = Integer.parseInt(over.split(",")[0]), oc = Integer.parseInt(over.split(",")[1]);
                // Puts a side-1 piece on each neighbour, since the piece p is side 2.
                board(g)[or][oc] = 1;
                // The landing mirrors the start across the jumped piece: from (6,2) over (5,2)
                // gives (4,2).
                String to = cell(2 * or - r, 2 * oc - c);
                // A jump counts only if the landing is itself a step neighbour of the jumped
                // point.
                if (steps.get(over).contains(to)) expected.add(to + " over " + over);
            }
            assertEquals(from, expected, targets(g, p, r, c, true));
            for (String over : steps.get(from)) board(g)[Integer.parseInt(over.split(",")[0])][Integer.parseInt(over.split(",")[1])] = 0;
        }
    }

    @Test
    public void chainWithOneLandingGoesOnByItselfAndShowsTheBanner() {
        GameHarness h = GameHarness.atMenu(null);
        GameScreen g = h.play("play");
        // Side 2 at (6,2) jumps over (5,2) to (4,2). From there the only further jump is over
        // (3,2) to (2,2), which the game makes without a tap.
        h.setBoard(g, "1....", EMPTY, EMPTY, "..1..", EMPTY, "..1..", "..2..", EMPTY, EMPTY);
        h.move(g, 6, 2, 4, 2);
        h.seconds(0.3f);
        assertEquals(2, board(g)[2][2]);
        assertEquals(0, board(g)[3][2] + board(g)[5][2]);
        assertEquals(2, counts(g)[1]);
        assertEquals(1, player(g));
        assertTrue(showsText(g.boardGroup, h.texture("text1.png")));
    }

    @Test
    public void chainWithSeveralLandingsWaitsForTheChosenLanding() {
        GameHarness h = GameHarness.atMenu(null);
        GameScreen g = h.play("play");
        // From (4,2) two further jumps are open, over (3,1) to (2,0) and over (3,3) to (2,4), so
        // the chain stops there and keeps the turn.
        h.setBoard(g, "1....", EMPTY, EMPTY, ".1.1.", EMPTY, "..1..", "..2..", EMPTY, "2....");
        h.move(g, 6, 2, 4, 2);
        h.seconds(0.5f);
        assertEquals(2, board(g)[4][2]);
        assertEquals(0, player(g));
        assertEquals(Touchable.enabled, g.boardGroup.getTouchable());
        assertNotNull(hint(g, 2, 0));
        assertNull(hint(g, 3, 2));
        // Tapping another piece of the same side leaves the chain's hints in place.
        h.tap(piece(g, 8, 0));
        assertNotNull(hint(g, 2, 0));
        h.tap(hint(g, 2, 4));
        h.seconds(0.3f);
        assertEquals(2, board(g)[2][4]);
        assertEquals(1, board(g)[3][1]);
        assertEquals(0, board(g)[3][3]);
        assertEquals(2, counts(g)[1]);
        assertEquals(1, player(g));
    }

    /** Hands the turn to the computer and lets it play. */
    static void computerPlays(GameHarness h, GameScreen g) {
        set(g, "currentPlayer", 1);
        // updateTurn starts the computer's turn, and the 1.3 s covers its one-second wait plus the
        // move.
        g.updateTurn(false);
        h.seconds(1.3f);
    }

    @Test
    public void computerCapturesFirstThenStepsAFlaggedPieceThenPlaysARandomPiece() {
        GameHarness h = GameHarness.atMenu(null);
        GameScreen g = h.play("play");
        h.setBoard(g, "..1..", EMPTY, EMPTY, "..1..", "..2..", EMPTY, EMPTY, EMPTY, "2....");
        // A capture is open, so the computer takes it: (3,2) over (4,2) to (5,2).
        computerPlays(h, g);
        assertEquals(1, board(g)[5][2]);
        assertEquals(1, counts(g)[0]);

        // With no capture open, the piece at (3,0) steps to (4,0) while the one at (0,2) stays.
        h.setBoard(g, "..1..", EMPTY, EMPTY, "1.2..", EMPTY, EMPTY, EMPTY, EMPTY, "2....");
        computerPlays(h, g);
        assertEquals(1, board(g)[4][0]);
        assertEquals(1, board(g)[0][2]);

        // With every random pick at index 1, the piece at (2,0) steps to (2,1).
        randomPicks(1);
        h.setBoard(g, "..1..", EMPTY, "1....", EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, "2....");
        computerPlays(h, g);
        assertEquals(1, board(g)[2][1]);
        assertEquals(1, board(g)[0][2]);

        // Every point is filled, so the computer has no move and the turn ends with player 0.
        h.setBoard(g, "11111", "11111", "11111", "11111", "11222", "22222", "22222", "22222", "22222");
        computerPlays(h, g);
        assertEquals(0, player(g));
    }

    @Test
    public void onlyTheSideToMoveCanBeSelectedAndTurnsAlternate() {
        GameHarness h = GameHarness.atMenu(null);
        randomPicks(0);
        GameScreen g = h.play("user");
        assertEquals(0, player(g));
        h.tap(piece(g, 3, 2));
        // Tapping a piece of the side that is not to move shows no hints.
        assertNull(hint(g, 4, 2));
        h.move(g, 5, 2, 4, 2);
        assertEquals(1, player(g));
        h.tap(piece(g, 5, 1));
        assertNull(hint(g, 5, 2));
        h.move(g, 3, 2, 5, 2);
        assertEquals(0, player(g));
        assertEquals(1, counts(g)[0]);
    }

    @Test
    public void resultTextNamesTheWinnerForTheLevel() {
        GameHarness h = GameHarness.atMenu(null);
        h.play("play");
        // Each case gives the level, the counts slot set to 16 and the expected text; level 0 with
        // slot 0 full is the computer's win.
        String[][] cases = {{"0", "0", "losttext.png"}, {"1", "0", "win2text.png"}, {"1", "1", "win1text.png"}};
        for (String[] c : cases) {
            MainGame.level = Integer.parseInt(c[0]);
            GameScreen g = new GameScreen(h.game.assets);
            h.game.setScreen(g);
            counts(g)[Integer.parseInt(c[1])] = 16;
            g.showEndDialog();
            assertTrue(c[2], showsText(g.endGroup, h.texture(c[2])));
        }
    }
}
