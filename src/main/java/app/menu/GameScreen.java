/*
 * Runs a two-side capture game on a 9-row by 5-column grid as a libGDX Screen. show builds the
 * panel and calls initBoard, which fills boardState, creates the line, piece and hint sprites and
 * starts the first turn through updateTurn. On each turn the movable pieces of the side to play
 * pulse. Tapping one runs computeBaseMoves and then collectPieceMoves to fill the shared target
 * lists, and showHintMoves places hint sprites; tapping a hint calls movePiece, which slides the
 * piece, removes any captured piece, continues capture chains and calls updateTurn again. At level
 * 0, updateTurn schedules a delayed side-1 move for the computer that prefers jumps and otherwise
 * uses computeAllMoves. The move lists are shared fields that every computeBaseMoves and
 * collectPieceMoves call overwrites, and the settings and exit dialogs pause stage.act through
 * inputLocked while they are open.
 */
package app.menu;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.ArrayList;

/**
 * 【游戏对局界面 GameScreen】
 * 功能：9 行 × 5 列棋盘上的对弈，包括：
 *   1. 棋盘初始化（线段、棋子、走子提示）
 *   2. 走子与跳吃（连吃）
 *   3. 电脑走子 / 双人对战的回合切换
 *   4. 退出、设置、结算弹窗
 */
public class GameScreen extends InputAdapter implements Screen {
    /**
     * Created in show and disposed in hide. It draws only the full-screen background, before the
     * stage draws, so the background sits under every actor.
     */
    Batch batch;              // 背景绘制批处理器
    Texture background;       // 背景纹理
    /**
     * A player index, not a side value. updateTurn maps index 0 to side 2 and index 1 to side 1.
     * At level 0, index 0 is the human and index 1 the computer. The wrap in updateTurn keeps the
     * value at 0 or 1.
     */
    private int currentPlayer;    // 当前行动方（0 或 1）
    /**
     * Index 0 counts pieces captured by side 1 and index 1 counts those captured by side 2. Each
     * side starts with 16 pieces, so either entry reaching 16 makes movePiece open the end dialog.
     */
    private int[] capturedCounts; // 双方吃子数
    private Label[] scoreLabels;
    private Label[] captureLabels;  // 吃子数文字
    private Label turnLabel;        // 回合提示文字
    /**
     * Set by a human tap on an own piece that has targets, or by the chain and computer code just
     * before movePiece. The move callback reads its side and then clears it.
     */
    private FramedSprite selectedPiece;   // 已选棋子
    /**
     * The hint sprite the human tapped. It stays non-null while that move slides, which blocks a
     * second hint tap until movePiece's callback clears it.
     */
    private FramedSprite targetPiece;     // 已选落脚点
    /**
     * The opponent piece that the next movePiece call removes. It must be set before movePiece is
     * called, because movePiece tests it on entry; the delayed removal clears it again.
     */
    private FramedSprite pendingCapture;  // 待吃子
    private Image[] tokenSprites;   // 面板上的双方棋子图标
    /**
     * Set true when the exit or settings panel finishes opening, and false on a named-button tap
     * or when the panel closes. While it is true no scene2d action on the stage advances,
     * including the computer's delayed move.
     */
    boolean inputLocked;      // true 时舞台不推进动画
    boolean menuOpen;         // 是否有弹窗打开
    /**
     * movePiece increments it once per capture. The selection branch of the board listener refuses
     * new selections while it is above zero, and updateTurn resets it.
     */
    int moveCount;            // 本回合吃子次数（用于显示连吃提示）
    private Image endImage;   // 结算时的暗色背景
    Group endGroup;           // 结算弹窗
    Group settingsGroup;      // 设置弹窗
    Group exitGroup;          // 退出确认弹窗

    // ----- 棋盘数据：0=空，-1=不可驻留，1/2=双方棋子 -----
    private int[][] boardState;
    /**
     * Set to 9 and 5 by initBoard. computeBaseMoves mixes these fields with literal coordinates,
     * so its tables only fit this exact size.
     */
    private int boardRows;
    private int boardCols;
    /**
     * Left edge of the piece grid: 108 in layout mode 1 (15% of 720) and 0 in the other modes.
     * Pieces, hints and movePiece destinations are measured from here.
     */
    private float boardX;
    /**
     * Reference height for row 0. Rows move down the screen as y = boardY - row * cellSize. Mode 1
     * gives 1184 - 108.8 = 1075.2; other modes give 0.
     */
    private float boardY;
    /**
     * initBoard computes this as 0 / (boardCols + 1), so it is 0 and every gap term in the
     * position formulas adds nothing.
     */
    private float cellGap;
    /**
     * Size of one grid step: (720 - 2 * 108) / 5 = 100.8 in mode 1, and 720 / 5 = 144 otherwise.
     * Sprite sizes and offsets are fractions of this value.
     */
    private float cellSize;
    /**
     * Mode 1 example: 108 + 0.3 * 100.8 - 12.24 = 126.0. Only the line sprites use gridX; pieces
     * and hints are placed from boardX.
     */
    float gridX;              // 线段的 X 起点
    /**
     * Both direction arrays have 8 slots, indexed the same way in showHintMoves: 0 right, 1 left,
     * 2 up, 3 down, 4 up-left, 5 down-right, 6 up-right, 7 down-left. hideHints walks both arrays
     * with one index.
     */
    private FramedSprite[] lineSprites;  // 走子方向高亮线
    private FramedSprite[] moveHints;    // 落脚点提示
    private Image[] player2Tokens;
    private Image[] player1Tokens;
    private Image p1Turn;     // 玩家1回合标识
    private Image p2Turn;     // 玩家2回合标识
    /**
     * Each time the exit or settings panel is built, this is replaced with a new sprite.
     * hideExitDialog and hideSettingsDialog hide the most recent one.
     */
    private Image dimOverlay; // 弹窗时的暗化遮罩
    /**
     * Subtracted from 1184 to get boardY in layout mode 1.
     */
    private float bottomPadding = 108.8F;
    /**
     * Subtracted when gridX is computed, so it shifts only the board line sprites, not the pieces
     * or hints.
     */
    private float offsetX = 12.240001F;
    private float topPadding = 128.0F;
    Matrix4 transform = new Matrix4();
    /**
     * Read only in hideExitDialog's close callback, after the 0.6 s scale-out, so it can still be
     * set just after hideExitDialog is called.
     */
    int exitChoice = 0;       // 退出对话框选择：0=离开，1=继续游戏

    // ---- 电脑走子用的候选数据 ----
    private ArrayList<ArrayList<Point>> possibleMoves = new ArrayList<>();
    /**
     * After computeAllMoves, hasMoves and possibleMoves hold exactly one entry per index of
     * movablePieces. hasMoves is TRUE when one of that method's flag checks fired for the piece;
     * possibleMoves holds the collected step cells, or null when there are none.
     */
    private ArrayList<Boolean> hasMoves = new ArrayList<>();
    /**
     * The pieces of the scanned side that have at least one target. Index i here matches index i
     * of captureMoves, captureLandings and doubleCaptures.
     */
    private ArrayList<FramedSprite> movablePieces = new ArrayList<>();
    /**
     * A copy of moveTargets for each movable piece, with plain steps and jump landings alike.
     * computeAllMoves uses it as the allowed list, and updateTurn's last fallback picks a move
     * from it.
     */
    private ArrayList<ArrayList<Point>> captureMoves = new ArrayList<>();
    /**
     * A copy of jumpTargets for each piece, or null when the piece has no jump. A non-null entry
     * is how the computer and the chain code recognise that a capture is available.
     */
    private ArrayList<ArrayList<Point>> captureLandings = new ArrayList<>();
    /**
     * A copy of jumpedCells for each piece, or null. Entry j of a list is the cell jumped by
     * landing j of the same piece in captureLandings.
     */
    private ArrayList<ArrayList<Point>> doubleCaptures = new ArrayList<>();

    /**
     * The single vector that computeTurnPosition overwrites and returns. Read it before the next
     * call, because every call returns this same object.
     */
    Vector2 turnPos = new Vector2();
    ArrayList<FramedSprite> highlights = new ArrayList<>();  // 当前闪烁的可动棋子
    /**
     * Filled by computeBaseMoves from fixed tables of board connections. collectPieceMoves accepts
     * a plain step only if the cell appears here.
     */
    ArrayList<Point> primaryMoves = new ArrayList<>();       // 一步可达的格子
    /**
     * The jump counterpart of primaryMoves. A jump landing is accepted only if it is listed here.
     */
    ArrayList<Point> secondaryMoves = new ArrayList<>();     // 跳吃可达的格子
    /**
     * Rebuilt by every collectPieceMoves call. After highlightMovablePieces it holds the targets
     * of the last piece scanned, not those of the selected piece.
     */
    ArrayList<Point> moveTargets = new ArrayList<>();        // 某棋子当前可走的目标
    /**
     * jumpTargets and jumpedCells are filled together, so index i of one pairs with index i of the
     * other. The hint-tap branch of the board listener uses that pairing to find the piece to
     * remove.
     */
    ArrayList<Point> jumpTargets = new ArrayList<>();        // 跳吃落脚点
    ArrayList<Point> jumpedCells = new ArrayList<>();        // 被跳过（将被吃）的格子
    /**
     * Virtual area of 720 x 1280. Every hard-coded coordinate in this class is in these units, and
     * resize centres the camera on this area.
     */
    public Stage stage = new Stage(new ExtendViewport(720.0F, 1280.0F));
    /**
     * Passed to WidgetFactory for each texture load, and handed to the next screen when this one
     * exits.
     */
    public AssetManager game;
    Group panelGroup;         // 状态栏面板
    Group boardGroup;         // 棋盘
    Group overlayGroup;       // 遮罩层

    /**
     * The groups are added in this order, so the stage draws and hit-tests the panel first, then
     * the board, then the overlay on top. Dialog groups created later are added after these three
     * and sit above them. Nothing is laid out here: show builds the panel and calls initBoard.
     */
    public GameScreen(AssetManager game) {
        this.game = game;
        panelGroup = new Group();
        stage.addActor(panelGroup);
        boardGroup = new Group();
        stage.addActor(boardGroup);
        overlayGroup = new Group();
        stage.addActor(overlayGroup);
    }

    /**
     * computeAllMoves()
     * 功能：为电脑方每个可动棋子计算一个普通走法，并标记哪些棋子的走法更优先。
     */
    public void computeAllMoves() {
        // Each call plays the tap sound unless effects are switched off through MainGame.soundOff.
        if (!MainGame.soundOff) {
            MainGame.tapSound.play(MainMenuScreen.musicVolume);
        }
        // Both result lists are rebuilt from scratch, and their indexes follow movablePieces. The
        // caller must fill movablePieces and captureMoves for the current board just before this
        // call.
        possibleMoves.clear();
        hasMoves.clear();
        for (int i = 0; i < movablePieces.size(); i++) {
            FramedSprite p = movablePieces.get(i);
            ArrayList<Point> moves = new ArrayList<>();
            // allowed is this piece's copy of moveTargets. A step in any direction counts only if
            // collectPieceMoves already accepted that cell for this piece.
            ArrayList<Point> allowed = captureMoves.get(i);
            int r = p.row;
            int c = p.col;

            // 右 1 格
            right1: {
                // Each direction is a labelled block with three checks on the step cell and the
                // cell beyond it. The first two set the piece's flag once (the i ==
                // hasMoves.size() guard adds at most one entry) and break out, so later checks in
                // that direction are skipped. The third collects the step when the cell beyond is
                // empty or holds side 1. A step is considered only if the cell beyond is on the
                // board: for c = 3, c + 2 = 5 fails the boardCols test, so (r, 4) is not
                // collected.
                if (c + 1 < boardCols && boardState[r][c + 1] == 0 && c + 2 < boardCols && boardState[r][c + 2] == 2) {
                    if (containsCell(r, c + 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break right1;
                    }
                }
                if (c + 1 < boardCols && boardState[r][c + 1] == 2 && c + 2 < boardCols && boardState[r][c + 2] == 2) {
                    if (containsCell(r, c + 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break right1;
                    }
                }
                if (c + 1 < boardCols && boardState[r][c + 1] == 0 && c + 2 < boardCols
                        && (boardState[r][c + 2] == 0 || boardState[r][c + 2] == 1)) {
                    if (containsCell(r, c + 1, allowed)) {
                        moves.add(new Point(r, c + 1));
                    }
                }
            }
            // 右 2 格
            right2: {
                // The same three checks two columns out, looking four columns ahead. For c = 0 it
                // tests (r, 2) with (r, 4) behind it. For c of 1 or more, c + 4 is off the board,
                // so nothing in this block matches.
                if (c + 2 < boardCols && boardState[r][c + 2] == 0 && c + 4 < boardCols && boardState[r][c + 4] == 2) {
                    if (containsCell(r, c + 2, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break right2;
                    }
                }
                if (c + 2 < boardCols && boardState[r][c + 2] == 2 && c + 4 < boardCols && boardState[r][c + 4] == 2) {
                    if (containsCell(r, c + 2, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break right2;
                    }
                }
                if (c + 2 < boardCols && boardState[r][c + 2] == 0 && c + 4 < boardCols
                        && (boardState[r][c + 4] == 0 || boardState[r][c + 4] == 1)) {
                    if (containsCell(r, c + 2, allowed)) {
                        moves.add(new Point(r, c + 2));
                    }
                }
            }
            // 左 1 格
            left1: {
                // Mirror of the right-hand block. For c = 1, c - 2 = -1 fails the bounds test, so
                // a step to column 0 is not collected.
                if (c - 1 >= 0 && boardState[r][c - 1] == 0 && c - 2 >= 0 && boardState[r][c - 2] == 2) {
                    if (containsCell(r, c - 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break left1;
                    }
                }
                if (c - 1 >= 0 && boardState[r][c - 1] == 2 && c - 2 >= 0 && boardState[r][c - 2] == 2) {
                    if (containsCell(r, c - 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break left1;
                    }
                }
                if (c - 1 >= 0 && boardState[r][c - 1] == 0 && c - 2 >= 0
                        && (boardState[r][c - 2] == 0 || boardState[r][c - 2] == 1)) {
                    if (containsCell(r, c - 1, allowed)) {
                        moves.add(new Point(r, c - 1));
                    }
                }
            }
            // 左 2 格
            left2: {
                // Only c = 4 passes the c - 4 >= 0 test. It then tests (r, 2) with (r, 0) behind
                // it.
                if (c - 2 >= 0 && boardState[r][c - 2] == 0 && c - 4 >= 0 && boardState[r][c - 4] == 2) {
                    if (containsCell(r, c - 2, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break left2;
                    }
                }
                if (c - 2 >= 0 && boardState[r][c - 2] == 2 && c - 4 >= 0 && boardState[r][c - 4] == 2) {
                    if (containsCell(r, c - 2, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break left2;
                    }
                }
                if (c - 2 >= 0 && boardState[r][c - 2] == 0 && c - 4 >= 0
                        && (boardState[r][c - 4] == 0 || boardState[r][c - 4] == 1)) {
                    if (containsCell(r, c - 2, allowed)) {
                        moves.add(new Point(r, c - 2));
                    }
                }
            }
            // 行 +1
            down1: {
                // Row steps use the same three cases. r + 2 must stay below 9, so from row 7 the
                // step to row 8 is not collected.
                if (r + 1 < boardRows && boardState[r + 1][c] == 0 && r + 2 < boardRows && boardState[r + 2][c] == 2) {
                    if (containsCell(r + 1, c, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break down1;
                    }
                }
                if (r + 1 < boardRows && boardState[r + 1][c] == 2 && r + 2 < boardRows && boardState[r + 2][c] == 2) {
                    if (containsCell(r + 1, c, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break down1;
                    }
                }
                if (r + 1 < boardRows && boardState[r + 1][c] == 0 && r + 2 < boardRows
                        && (boardState[r + 2][c] == 0 || boardState[r + 2][c] == 1)) {
                    if (containsCell(r + 1, c, allowed)) {
                        moves.add(new Point(r + 1, c));
                    }
                }
            }
            // 行 -1
            up1: {
                // From row 1, r - 2 is negative, so the step up to row 0 is skipped.
                if (r - 1 >= 0 && boardState[r - 1][c] == 0 && r - 2 >= 0 && boardState[r - 2][c] == 2) {
                    if (containsCell(r - 1, c, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break up1;
                    }
                }
                if (r - 1 >= 0 && boardState[r - 1][c] == 2 && r - 2 >= 0 && boardState[r - 2][c] == 2) {
                    if (containsCell(r - 1, c, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break up1;
                    }
                }
                if (r - 1 >= 0 && boardState[r - 1][c] == 0 && r - 2 >= 0
                        && (boardState[r - 2][c] == 0 || boardState[r - 2][c] == 1)) {
                    if (containsCell(r - 1, c, allowed)) {
                        moves.add(new Point(r - 1, c));
                    }
                }
            }
            // 行 -1，列 +1
            upRight: {
                // Diagonals need both the row and the column two steps away to be on the board.
                // For example, from (4, 3) the up-right check looks at (3, 4) and (2, 5), and
                // column 5 fails.
                if (r - 1 >= 0 && c + 1 < boardCols && boardState[r - 1][c + 1] == 0 && r - 2 >= 0 && c + 2 < boardCols
                        && boardState[r - 2][c + 2] == 2) {
                    if (containsCell(r - 1, c + 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break upRight;
                    }
                }
                if (r - 1 >= 0 && c + 1 < boardCols && boardState[r - 1][c + 1] == 2 && r - 2 >= 0 && c + 2 < boardCols
                        && boardState[r - 2][c + 2] == 2) {
                    if (containsCell(r - 1, c + 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break upRight;
                    }
                }
                if (r - 1 >= 0 && c + 1 < boardCols && boardState[r - 1][c + 1] == 0 && r - 2 >= 0 && c + 2 < boardCols
                        && (boardState[r - 2][c + 2] == 0 || boardState[r - 2][c + 2] == 1)) {
                    if (containsCell(r - 1, c + 1, allowed)) {
                        moves.add(new Point(r - 1, c + 1));
                    }
                }
            }
            // 行 +1，列 -1
            downLeft: {
                // Down-left fails at column 1 or row 7 and below, because the second cell out
                // would leave the board.
                if (c - 1 >= 0 && r + 1 < boardRows && boardState[r + 1][c - 1] == 0 && c - 2 >= 0 && r + 2 < boardRows
                        && boardState[r + 2][c - 2] == 2) {
                    if (containsCell(r + 1, c - 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break downLeft;
                    }
                }
                if (c - 1 >= 0 && r + 1 < boardRows && boardState[r + 1][c - 1] == 2 && c - 2 >= 0 && r + 2 < boardRows
                        && boardState[r + 2][c - 2] == 2) {
                    if (containsCell(r + 1, c - 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break downLeft;
                    }
                }
                if (c - 1 >= 0 && r + 1 < boardRows && boardState[r + 1][c - 1] == 0 && c - 2 >= 0 && r + 2 < boardRows
                        && (boardState[r + 2][c - 2] == 0 || boardState[r + 2][c - 2] == 1)) {
                    if (containsCell(r + 1, c - 1, allowed)) {
                        moves.add(new Point(r + 1, c - 1));
                    }
                }
            }
            // 行 -1，列 -1
            upLeft: {
                // Up-left needs r and c both at least 2. From (2, 2) it looks at (1, 1) with (0,
                // 0) behind it.
                if (r - 1 >= 0 && c - 1 >= 0 && boardState[r - 1][c - 1] == 0 && r - 2 >= 0 && c - 2 >= 0
                        && boardState[r - 2][c - 2] == 2) {
                    if (containsCell(r - 1, c - 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break upLeft;
                    }
                }
                if (r - 1 >= 0 && c - 1 >= 0 && boardState[r - 1][c - 1] == 2 && r - 2 >= 0 && c - 2 >= 0
                        && boardState[r - 2][c - 2] == 2) {
                    if (containsCell(r - 1, c - 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break upLeft;
                    }
                }
                if (r - 1 >= 0 && c - 1 >= 0 && boardState[r - 1][c - 1] == 0 && r - 2 >= 0 && c - 2 >= 0
                        && (boardState[r - 2][c - 2] == 0 || boardState[r - 2][c - 2] == 1)) {
                    if (containsCell(r - 1, c - 1, allowed)) {
                        moves.add(new Point(r - 1, c - 1));
                    }
                }
            }
            // 行 +1，列 +1
            downRight: {
                // Down-right needs r below 7 and c below 3 for the second cell to exist.
                if (r + 1 < boardRows && c + 1 < boardCols && boardState[r + 1][c + 1] == 0 && r + 2 < boardRows
                        && c + 2 < boardCols && boardState[r + 2][c + 2] == 2) {
                    if (containsCell(r + 1, c + 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break downRight;
                    }
                }
                if (r + 1 < boardRows && c + 1 < boardCols && boardState[r + 1][c + 1] == 2 && r + 2 < boardRows
                        && c + 2 < boardCols && boardState[r + 2][c + 2] == 2) {
                    if (containsCell(r + 1, c + 1, allowed)) {
                        if (i == hasMoves.size()) hasMoves.add(Boolean.TRUE);
                        break downRight;
                    }
                }
                if (r + 1 < boardRows && c + 1 < boardCols && boardState[r + 1][c + 1] == 0 && r + 2 < boardRows
                        && c + 2 < boardCols && (boardState[r + 2][c + 2] == 0 || boardState[r + 2][c + 2] == 1)) {
                    if (containsCell(r + 1, c + 1, allowed)) {
                        moves.add(new Point(r + 1, c + 1));
                    }
                }
            }

            // A piece already flagged TRUE keeps that flag, with or without candidates. An unflagged
            // piece gets FALSE.
            if (moves.size() > 0) {
                // possibleMoves gets exactly one entry per piece, a list or null, which keeps it
                // parallel to movablePieces and hasMoves.
                possibleMoves.add(moves);
                if (i != hasMoves.size()) {
                    continue;
                }
            } else {
                // null, not an empty list, marks a piece with no collected step. updateTurn tests
                // for null before reading the list.
                possibleMoves.add(null);
            }
            if (i == hasMoves.size()) hasMoves.add(Boolean.FALSE);
        }
    }

    /**
     * collectPieceMoves()
     * 功能：收集指定棋子的所有合法目标（moveTargets），
     *       以及跳吃落脚点（jumpTargets）和被吃子位置（jumpedCells）。
     */
    public void collectPieceMoves(FramedSprite p, int opponent) {
        // All three lists are cleared, so afterwards they describe only piece p. computeBaseMoves
        // must already have run for p's cell, because every candidate here is filtered through
        // primaryMoves or secondaryMoves.
        moveTargets.clear();
        jumpTargets.clear();
        jumpedCells.clear();

        // 右 1 格
        if (p.col + 1 < boardCols && boardState[p.row][p.col + 1] == 0) {
            // Cell values are 0 for empty, -1 for not a board point, and 1 or 2 for a side. An
            // empty neighbour that primaryMoves lists becomes a plain target. A neighbour holding
            // -1 or the mover's own side matches neither branch and adds nothing.
            if (containsCell(p.row, p.col + 1, primaryMoves)) {
                moveTargets.add(new Point(p.row, p.col + 1));
            }
        } else if (p.col + 1 < boardCols && boardState[p.row][p.col + 1] == opponent) {
            // Here the neighbour holds an opponent. The jump lands on the next cell in line, which
            // must be empty and listed in secondaryMoves. The landing goes into moveTargets and
            // jumpTargets, and the jumped cell into jumpedCells at the same index.
            if (p.col + 2 < boardCols && boardState[p.row][p.col + 2] == 0) {
                if (containsCell(p.row, p.col + 2, secondaryMoves)) {
                    moveTargets.add(new Point(p.row, p.col + 2));
                    jumpTargets.add(new Point(p.row, p.col + 2));
                    jumpedCells.add(new Point(p.row, p.col + 1));
                }
            }
        }
        // 右 2 格
        if (p.col + 2 < boardCols && boardState[p.row][p.col + 2] == 0) {
            // Two columns out, for rows whose points sit at columns 0, 2 and 4. From (0, 0), an
            // empty (0, 2) is a step because computeBaseMoves lists it; if (0, 2) holds an
            // opponent, the jump lands on (0, 4).
            if (containsCell(p.row, p.col + 2, primaryMoves)) {
                moveTargets.add(new Point(p.row, p.col + 2));
            }
        } else if (p.col + 2 < boardCols && boardState[p.row][p.col + 2] == opponent) {
            if (p.col + 4 < boardCols && boardState[p.row][p.col + 4] == 0) {
                if (containsCell(p.row, p.col + 4, secondaryMoves)) {
                    moveTargets.add(new Point(p.row, p.col + 4));
                    jumpTargets.add(new Point(p.row, p.col + 4));
                    jumpedCells.add(new Point(p.row, p.col + 2));
                }
            }
        }
        // 左 2 格
        if (p.col - 2 >= 0 && boardState[p.row][p.col - 2] == 0) {
            // Left-two is checked before left-one. The order of these checks sets the order of
            // moveTargets, and the computer and chain code take the first entry of the lists
            // copied from them.
            if (containsCell(p.row, p.col - 2, primaryMoves)) {
                moveTargets.add(new Point(p.row, p.col - 2));
            }
        } else if (p.col - 2 >= 0 && boardState[p.row][p.col - 2] == opponent) {
            if (p.col - 4 >= 0 && boardState[p.row][p.col - 4] == 0) {
                if (containsCell(p.row, p.col - 4, secondaryMoves)) {
                    moveTargets.add(new Point(p.row, p.col - 4));
                    jumpTargets.add(new Point(p.row, p.col - 4));
                    jumpedCells.add(new Point(p.row, p.col - 2));
                }
            }
        }
        // 左 1 格
        if (p.col - 1 >= 0 && boardState[p.row][p.col - 1] == 0) {
            // From (0, 4) the cell (0, 3) holds -1, so this direction adds nothing there; the
            // row-0 neighbour comes from the left-two check above.
            if (containsCell(p.row, p.col - 1, primaryMoves)) {
                moveTargets.add(new Point(p.row, p.col - 1));
            }
        } else if (p.col - 1 >= 0 && boardState[p.row][p.col - 1] == opponent) {
            if (p.col - 2 >= 0 && boardState[p.row][p.col - 2] == 0) {
                if (containsCell(p.row, p.col - 2, secondaryMoves)) {
                    moveTargets.add(new Point(p.row, p.col - 2));
                    jumpTargets.add(new Point(p.row, p.col - 2));
                    jumpedCells.add(new Point(p.row, p.col - 1));
                }
            }
        }
        // 行 +1
        if (p.row + 1 < boardRows && boardState[p.row + 1][p.col] == 0) {
            // Row + 1 is lower on the screen, because y = boardY - row * cellSize.
            if (containsCell(p.row + 1, p.col, primaryMoves)) {
                moveTargets.add(new Point(p.row + 1, p.col));
            }
        } else if (p.row + 1 < boardRows && boardState[p.row + 1][p.col] == opponent) {
            if (p.row + 2 < boardRows && boardState[p.row + 2][p.col] == 0) {
                if (containsCell(p.row + 2, p.col, secondaryMoves)) {
                    moveTargets.add(new Point(p.row + 2, p.col));
                    jumpTargets.add(new Point(p.row + 2, p.col));
                    jumpedCells.add(new Point(p.row + 1, p.col));
                }
            }
        }
        // 行 -1
        if (p.row - 1 >= 0 && boardState[p.row - 1][p.col] == 0) {
            // From (1, 2), an empty (0, 2) is a step, and a side piece on (0, 2) offers no jump
            // because row -1 does not exist.
            if (containsCell(p.row - 1, p.col, primaryMoves)) {
                moveTargets.add(new Point(p.row - 1, p.col));
            }
        } else if (p.row - 1 >= 0 && boardState[p.row - 1][p.col] == opponent) {
            if (p.row - 2 >= 0 && boardState[p.row - 2][p.col] == 0) {
                if (containsCell(p.row - 2, p.col, secondaryMoves)) {
                    moveTargets.add(new Point(p.row - 2, p.col));
                    jumpTargets.add(new Point(p.row - 2, p.col));
                    jumpedCells.add(new Point(p.row - 1, p.col));
                }
            }
        }
        // 行 -1，列 +1
        if (p.row - 1 >= 0 && p.col + 1 < boardCols && boardState[p.row - 1][p.col + 1] == 0) {
            // Diagonal neighbours exist geometrically almost everywhere, but only cells listed by
            // computeBaseMoves pass. From (2, 1), for example, no diagonal is listed, so only
            // orthogonal targets remain.
            if (containsCell(p.row - 1, p.col + 1, primaryMoves)) {
                moveTargets.add(new Point(p.row - 1, p.col + 1));
            }
        } else if (p.row - 1 >= 0 && p.col + 1 < boardCols && boardState[p.row - 1][p.col + 1] == opponent) {
            if (p.row - 2 >= 0 && p.col + 2 < boardCols && boardState[p.row - 2][p.col + 2] == 0) {
                if (containsCell(p.row - 2, p.col + 2, secondaryMoves)) {
                    moveTargets.add(new Point(p.row - 2, p.col + 2));
                    jumpTargets.add(new Point(p.row - 2, p.col + 2));
                    jumpedCells.add(new Point(p.row - 1, p.col + 1));
                }
            }
        }
        // 行 +1，列 -1
        if (p.row + 1 < boardRows && p.col - 1 >= 0 && boardState[p.row + 1][p.col - 1] == 0) {
            // Down-left is accepted from points such as (4, 4), whose tables list (5, 3) and the
            // jump landing (6, 2).
            if (containsCell(p.row + 1, p.col - 1, primaryMoves)) {
                moveTargets.add(new Point(p.row + 1, p.col - 1));
            }
        } else if (p.row + 1 < boardRows && p.col - 1 >= 0 && boardState[p.row + 1][p.col - 1] == opponent) {
            if (p.row + 2 < boardRows && p.col - 2 >= 0 && boardState[p.row + 2][p.col - 2] == 0) {
                if (containsCell(p.row + 2, p.col - 2, secondaryMoves)) {
                    moveTargets.add(new Point(p.row + 2, p.col - 2));
                    jumpTargets.add(new Point(p.row + 2, p.col - 2));
                    jumpedCells.add(new Point(p.row + 1, p.col - 1));
                }
            }
        }
        // 行 -1，列 -1
        if (p.row - 1 >= 0 && p.col - 1 >= 0 && boardState[p.row - 1][p.col - 1] == 0) {
            // Up-left from (4, 2) can reach (3, 1), or jump over it to (2, 0).
            if (containsCell(p.row - 1, p.col - 1, primaryMoves)) {
                moveTargets.add(new Point(p.row - 1, p.col - 1));
            }
        } else if (p.row - 1 >= 0 && p.col - 1 >= 0 && boardState[p.row - 1][p.col - 1] == opponent) {
            if (p.row - 2 >= 0 && p.col - 2 >= 0 && boardState[p.row - 2][p.col - 2] == 0) {
                if (containsCell(p.row - 2, p.col - 2, secondaryMoves)) {
                    moveTargets.add(new Point(p.row - 2, p.col - 2));
                    jumpTargets.add(new Point(p.row - 2, p.col - 2));
                    jumpedCells.add(new Point(p.row - 1, p.col - 1));
                }
            }
        }
        // 行 +1，列 +1
        if (p.row + 1 < boardRows && p.col + 1 < boardCols && boardState[p.row + 1][p.col + 1] == 0) {
            // Down-right is the last check, so its targets come last in moveTargets and
            // jumpTargets.
            if (containsCell(p.row + 1, p.col + 1, primaryMoves)) {
                moveTargets.add(new Point(p.row + 1, p.col + 1));
            }
        } else if (p.row + 1 < boardRows && p.col + 1 < boardCols && boardState[p.row + 1][p.col + 1] == opponent) {
            if (p.row + 2 < boardRows && p.col + 2 < boardCols && boardState[p.row + 2][p.col + 2] == 0) {
                if (containsCell(p.row + 2, p.col + 2, secondaryMoves)) {
                    moveTargets.add(new Point(p.row + 2, p.col + 2));
                    jumpTargets.add(new Point(p.row + 2, p.col + 2));
                    jumpedCells.add(new Point(p.row + 1, p.col + 1));
                }
            }
        }
    }

    /**
     * findPieceAt()
     * 功能：按行列和棋子类型在 boardGroup 中查找棋子，找不到返回 null。
     */
    public FramedSprite findPieceAt(int row, int col, int fill) {
        // Scans boardGroup children in their order and matches side, row and col together, so one
        // call finds at most the first matching sprite.
        for (int ii = 0; ii < boardGroup.getChildren().size; ii++) {
            if (boardGroup.getChildren().get(ii) != null && boardGroup.getChildren().get(ii) instanceof FramedSprite) {
                FramedSprite p = (FramedSprite) boardGroup.getChildren().get(ii);
                if (p.side == fill && p.row == row && p.col == col) {
                    // A successful lookup plays the cut sound. Every capture lookup is therefore
                    // audible, including the ones made during automatic chains.
                    if (!MainGame.soundOff) {
                        MainGame.cutSound.play(MainMenuScreen.musicVolume);
                    }
                    return p;
                }
            }
        }
        // Returning null lets callers pass pendingCapture != null as movePiece's eat flag.
        return null;
    }

    /**
     * highlightMovablePieces()
     * 功能：让当前玩家所有可动棋子持续缩放闪烁。
     */
    public void highlightMovablePieces(int fill) {
        // The previous pulses are stopped and their scale restored first, so a piece highlighted
        // last turn does not keep pulsing.
        clearHighlights();
        highlights.clear();
        for (int ii = 0; ii < boardGroup.getChildren().size; ii++) {
            if (boardGroup.getChildren().get(ii) != null && boardGroup.getChildren().get(ii) instanceof FramedSprite) {
                FramedSprite p = (FramedSprite) boardGroup.getChildren().get(ii);
                if (p.side == fill) {
                    // This loop overwrites the shared move lists for every scanned piece. A later
                    // tap on a piece recomputes them for that piece alone.
                    computeBaseMoves(p.row, p.col);
                    // The opponent is derived from the piece's own side: side 1 faces 2, and any
                    // other side faces 1.
                    int opponent = 1;
                    if (p.side == 1) {
                        opponent = 2;
                    }
                    collectPieceMoves(p, opponent);
                    if (moveTargets.size() > 0) {
                        highlights.add(p);
                    }
                }
            }
        }
        for (int i = 0; i < highlights.size(); i++) {
            // One pulse takes 0.42 s (0.21 s down to 0.9, then 0.21 s back). It repeats until
            // clearHighlights or another clearActions call on the piece stops it.
            highlights.get(i).addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.21F), Actions.scaleTo(1.0F, 1.0F, 0.21F))));
        }
    }

    /**
     * showExitDialog()
     * 功能：显示"退出游戏"确认弹窗（Yes / No）。
     */
    public void showExitDialog() {
        // Building only while exitGroup is null keeps repeated Back presses from stacking panels.
        // hideExitDialog sets the field back to null when the player stays.
        if (exitGroup == null) {
            menuOpen = true;
            exitGroup = new Group();
            stage.addActor(exitGroup);
            exitGroup.setSize(720.0F, 1280.0F);
            exitGroup.setOrigin(360.0F, 640.0F);
            // The group starts at scale 0 around the centre point 360, 640, so the swingOut scale
            // to 1 grows it from the middle of the screen.
            exitGroup.setScale(0.0F, 0.0F);

            // The overlay spans from x -1137.6 and y -300 across about 3000 units, far past the
            // 720 x 1280 area ExtendViewport may widen. It is touchable and sits in overlayGroup
            // above boardGroup, so taps outside the panel hit it and do not reach the board.
            dimOverlay = WidgetFactory.addSprite(overlayGroup, MainGame.assetPrefix + "dark_settings.png", -1137.6F, -300.0F, 2995.2F, 3000.0F, 1.0F, 1.0F, true, Touchable.enabled, game);
            WidgetFactory.addSprite(exitGroup, MainGame.assetPrefix + "panel_leave.png", 110.159996F, 512.0F, 499.68F, 373.888F, 1.0F, 1.0F, true, Touchable.disabled, game);
            // Buttons are identified only by name ("yes", "no") through hit in the listener added
            // below.
            WidgetFactory.addButton(exitGroup, MainGame.assetPrefix + "btn_yes.png", 381.59998F, 550.4F, 201.6F, 75.520004F, 1.0F, true, Touchable.enabled, game, "yes");
            WidgetFactory.addButton(exitGroup, MainGame.assetPrefix + "btn_no.png", 137.76F, 550.4F, 201.6F, 75.520004F, 1.0F, true, Touchable.enabled, game, "no");

            // The listener is attached only after the 0.6 s scale-in ends, so taps during the
            // opening animation are ignored.
            exitGroup.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.6F, Interpolation.swingOut), Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Locking stops stage.act in render. Every action on the stage freezes,
                    // including piece pulses and any pending computer move, until a named button
                    // is tapped.
                    inputLocked = true;
                    exitGroup.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Only the first pointer counts, so extra fingers in a multi-touch are
                            // ignored.
                            if (pointer == 0) {
                                Actor a = exitGroup.hit(x, y, true);
                                if (a != null && a.getName() != null) {
                                    // Unlocking comes before the press animation is added. With
                                    // stage.act stopped, that animation and its callback would
                                    // never run.
                                    inputLocked = false;
                                    if ("yes".equals(a.getName())) {
                                        a.addAction(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // yes waits for the press animation, then closes
                                                // with exitChoice 0, which sends the game to a new
                                                // MainMenuScreen.
                                                exitChoice = 0;
                                                hideExitDialog();
                                            }
                                        })));
                                    } else if ("no".equals(a.getName())) {
                                        // no starts closing at once, and exitChoice is set right
                                        // after. That is early enough, because the choice is read
                                        // only when the 0.6 s close animation finishes.
                                        hideExitDialog();
                                        exitChoice = 1;
                                        a.addAction(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        })));
                                    } else {
                                        return false;
                                    }
                                }
                            }
                            // Returning false leaves the touch unhandled, so this listener
                            // receives no drag or touchUp events for it.
                            return false;
                        }
                    });
                }
            })));
        }
    }

    /**
     * hideExitDialog()
     * 功能：关闭退出对话框，按选择继续游戏或返回主菜单。
     */
    public void hideExitDialog() {
        // The empty-actions test ignores a close request while the panel is still animating, so
        // only one close sequence runs at a time.
        if (exitGroup != null && exitGroup.getActions().size == 0) {
            exitGroup.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.6F, Interpolation.swingIn), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (exitGroup != null) {
                        // Choice 1 removes the panel and nulls the field so showExitDialog can
                        // rebuild it later. Choice 0 keeps the group and switches to a new
                        // MainMenuScreen instead.
                        if (exitChoice == 1) {
                            exitGroup.clear();
                            exitGroup.remove();
                            exitGroup = null;
                        } else {
                            MainGame.instance.setScreen(new MainMenuScreen(game));
                        }
                    }
                    // These steps run for either choice and undo what showExitDialog and keyDown
                    // set.
                    menuOpen = false;
                    dimOverlay.setVisible(false);
                    inputLocked = false;
                }
            })));
        }
    }

    /**
     * computeBaseMoves()
     * 功能：按棋盘连线关系，计算 (x, y) 处一步可达的格子（primaryMoves）
     *       和跳吃可达的格子（secondaryMoves）。
     */
    public void computeBaseMoves(int x, int y) {
        // Clears the five shared lists, including the three that collectPieceMoves fills, so this
        // must run before collectPieceMoves for the same cell. x is the row and y the column.
        primaryMoves.clear();
        secondaryMoves.clear();
        moveTargets.clear();
        jumpedCells.clear();
        jumpTargets.clear();

        // ---- primaryMoves：一步可达 ----
        if (x == 0 && y == 0) {
            // Each branch lists the cells joined to (x, y) by a board line. Points on rows 0 and 8
            // sit at columns 0, 2 and 4, so their row neighbours are two or four columns away. A
            // cell that matches no branch, such as a -1 point, gets an empty list and so has no
            // targets.
            primaryMoves.add(new Point(x, y + 2));
            primaryMoves.add(new Point(x, y + 4));
            primaryMoves.add(new Point(x + 2, y + 2));
            primaryMoves.add(new Point(x + 1, y + 1));
        } else if (x == 0 && y == 2) {
            primaryMoves.add(new Point(x, y - 2));
            primaryMoves.add(new Point(x, y + 2));
            primaryMoves.add(new Point(x + 1, y));
        } else if (x == 0 && y == 4) {
            primaryMoves.add(new Point(x, y - 2));
            primaryMoves.add(new Point(x + 2, y - 2));
            primaryMoves.add(new Point(x, y - 4));
            primaryMoves.add(new Point(x + 1, y - 1));
        } else if (x == 1 && y == 1) {
            primaryMoves.add(new Point(x + 1, y + 1));
            primaryMoves.add(new Point(x - 1, y - 1));
            primaryMoves.add(new Point(x, y + 1));
        } else if (x == 1 && y == 3) {
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x - 1, y + 1));
            primaryMoves.add(new Point(x + 1, y - 1));
        } else if (x == 1 && y == 2 || x == 3 && y == 2 || x == 4 && y == 1 || x == 4 && y == 3 || x == 5 && y == 2 || x == 7 && y == 2) {
            primaryMoves.add(new Point(x, y + 1));
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x + 1, y));
            primaryMoves.add(new Point(x - 1, y));
        } else if (x == 2 && y == 2 || x == 3 && y == 1 || x == 3 && y == 3 || x == 5 && y == 1 || x == 5 && y == 3 || x == 4 && y == 2 || x == 6 && y == 2) {
            primaryMoves.add(new Point(x, y + 1));
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x + 1, y));
            primaryMoves.add(new Point(x - 1, y));
            primaryMoves.add(new Point(x + 1, y - 1));
            primaryMoves.add(new Point(x - 1, y + 1));
            primaryMoves.add(new Point(x - 1, y - 1));
            primaryMoves.add(new Point(x + 1, y + 1));
        } else if (x == 2 && y == 0) {
            primaryMoves.add(new Point(x, y + 1));
            primaryMoves.add(new Point(x + 1, y));
            primaryMoves.add(new Point(x + 1, y + 1));
        } else if (x == 2 && y == 4) {
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x + 1, y));
            primaryMoves.add(new Point(x + 1, y - 1));
        } else if (x == 2 && y == 1 || x == 2 && y == 3) {
            primaryMoves.add(new Point(x, y + 1));
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x + 1, y));
        } else if ((x == 3 || x == 5) && y == 0) {
            primaryMoves.add(new Point(x, y + 1));
            primaryMoves.add(new Point(x + 1, y));
            primaryMoves.add(new Point(x - 1, y));
        } else if ((x == 3 || x == 5) && y == boardCols - 1) {
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x + 1, y));
            primaryMoves.add(new Point(x - 1, y));
        } else if (x == 4 && y == 0) {
            primaryMoves.add(new Point(x, y + 1));
            primaryMoves.add(new Point(x + 1, y));
            primaryMoves.add(new Point(x - 1, y));
            primaryMoves.add(new Point(x - 1, y + 1));
            primaryMoves.add(new Point(x + 1, y + 1));
        } else if (x == 4 && y == boardCols - 1) {
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x + 1, y));
            primaryMoves.add(new Point(x - 1, y));
            primaryMoves.add(new Point(x - 1, y - 1));
            primaryMoves.add(new Point(x + 1, y - 1));
        } else if (x == 6 && y == 0) {
            primaryMoves.add(new Point(x, y + 1));
            primaryMoves.add(new Point(x - 1, y));
            primaryMoves.add(new Point(x - 1, y + 1));
        } else if (x == 6 && y == 1 || x == 6 && y == 3) {
            primaryMoves.add(new Point(x, y + 1));
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x - 1, y));
        } else if (x == 6 && y == 4) {
            primaryMoves.add(new Point(x, y - 1));
            primaryMoves.add(new Point(x - 1, y));
            primaryMoves.add(new Point(x - 1, y - 1));
        } else if (x == boardRows - 2 && y == 1) {
            primaryMoves.add(new Point(x - 1, y + 1));
            primaryMoves.add(new Point(x + 1, y - 1));
            primaryMoves.add(new Point(x, y + 1));
        } else if (x == boardRows - 2 && y == 3) {
            primaryMoves.add(new Point(x - 1, y - 1));
            primaryMoves.add(new Point(x + 1, y + 1));
            primaryMoves.add(new Point(x, y - 1));
        } else if (x == boardRows - 1 && y == 0) {
            primaryMoves.add(new Point(x, y + 2));
            primaryMoves.add(new Point(x, y + 4));
            primaryMoves.add(new Point(x - 2, y + 2));
            primaryMoves.add(new Point(x - 1, y + 1));
        } else if (x == boardRows - 1 && y == 2) {
            primaryMoves.add(new Point(x, y - 2));
            primaryMoves.add(new Point(x - 1, y));
            primaryMoves.add(new Point(x, y + 2));
        } else if (x == boardRows - 1 && y == boardCols - 1) {
            primaryMoves.add(new Point(x, y - 2));
            primaryMoves.add(new Point(x - 1, y - 1));
            primaryMoves.add(new Point(x, y - 4));
            primaryMoves.add(new Point(x - 2, y - 2));
        }

        // ---- secondaryMoves：跳吃可达 ----
        if (x == 0 && y == 0) {
            // A jump landing is two board steps along one straight line; the cell in between is
            // the one collectPieceMoves checks for an opponent. From (0, 0), the landing is (0, 4)
            // over (0, 2), or (2, 2) over (1, 1).
            secondaryMoves.add(new Point(x, y + 4));
            secondaryMoves.add(new Point(x + 2, y + 2));
        } else if (x == 0 && y == 2) {
            secondaryMoves.add(new Point(x + 2, y));
        } else if (x == 0 && y == 4) {
            secondaryMoves.add(new Point(x, y - 4));
            secondaryMoves.add(new Point(x + 2, y - 2));
        } else if (x == 1 && y == 1) {
            secondaryMoves.add(new Point(x + 2, y + 2));
            secondaryMoves.add(new Point(x, y + 2));
        } else if (x == 1 && y == 2) {
            secondaryMoves.add(new Point(x + 2, y));
        } else if (x == 1 && y == 3) {
            secondaryMoves.add(new Point(x + 2, y - 2));
            secondaryMoves.add(new Point(x, y - 2));
        } else if (x == 2 && y == 0) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x + 2, y + 2));
        } else if (x == 2 && y == 1) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x + 2, y));
        } else if ((x == 2 || x == 6 || x == 4) && y == 2) {
            // Rows 2, 4 and 6 at column 2 can jump in all eight directions. For example, (4, 2)
            // lists (4, 4), (4, 0), (6, 2), (2, 2), (6, 4), (2, 0), (6, 0) and (2, 4).
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x - 2, y));
            secondaryMoves.add(new Point(x + 2, y + 2));
            secondaryMoves.add(new Point(x - 2, y - 2));
            secondaryMoves.add(new Point(x + 2, y - 2));
            secondaryMoves.add(new Point(x - 2, y + 2));
        } else if (x == 2 && y == 3) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
        } else if (x == 2 && y == 4) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x + 2, y - 2));
        } else if (x == 3 && y == 0) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x + 2, y));
        } else if (x == 3 && y == 1) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x + 2, y + 2));
            secondaryMoves.add(new Point(x - 2, y + 2));
        } else if (x == 3 && y == 2) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == 3 && y == 3) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x - 2, y - 2));
            secondaryMoves.add(new Point(x + 2, y - 2));
        } else if (x == 3 && y == 4) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
        } else if (x == 4 && y == 0) {
            // (4, 0) lands on (4, 2) across the row, on (6, 0) and (2, 0) along the edge, and on
            // (6, 2) and (2, 2) diagonally.
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x - 2, y));
            secondaryMoves.add(new Point(x + 2, y + 2));
            secondaryMoves.add(new Point(x - 2, y + 2));
        } else if (x == 4 && y == 1) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == 4 && y == 3) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == 4 && y == 4) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x - 2, y));
            secondaryMoves.add(new Point(x + 2, y - 2));
            secondaryMoves.add(new Point(x - 2, y - 2));
        } else if (x == 5 && y == 0) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == 5 && y == 1) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x - 2, y));
            secondaryMoves.add(new Point(x + 2, y + 2));
            secondaryMoves.add(new Point(x - 2, y + 2));
        } else if (x == 5 && y == 2) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x + 2, y));
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == 5 && y == 3) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x - 2, y));
            secondaryMoves.add(new Point(x - 2, y - 2));
            secondaryMoves.add(new Point(x + 2, y - 2));
        } else if (x == 5 && y == 4) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == 6 && y == 0) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x - 2, y));
            secondaryMoves.add(new Point(x - 2, y + 2));
        } else if (x == 6 && y == 1) {
            secondaryMoves.add(new Point(x, y + 2));
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == 6 && y == 3) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == 6 && y == 4) {
            secondaryMoves.add(new Point(x, y - 2));
            secondaryMoves.add(new Point(x - 2, y));
            secondaryMoves.add(new Point(x - 2, y - 2));
        } else if (x == boardRows - 2 && y == 1) {
            // The row-7 entries mirror the row-1 ones. For example, (7, 1) can land on (5, 3) or
            // on (7, 3).
            secondaryMoves.add(new Point(x - 2, y + 2));
            secondaryMoves.add(new Point(x, y + 2));
        } else if (x == boardRows - 2 && y == 2) {
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == boardRows - 2 && y == 3) {
            secondaryMoves.add(new Point(x - 2, y - 2));
            secondaryMoves.add(new Point(x, y - 2));
        } else if (x == boardRows - 1 && y == 0) {
            secondaryMoves.add(new Point(x, y + 4));
            secondaryMoves.add(new Point(x - 2, y + 2));
        } else if (x == boardRows - 1 && y == 2) {
            secondaryMoves.add(new Point(x - 2, y));
        } else if (x == boardRows - 1 && y == 4) {
            secondaryMoves.add(new Point(x, y - 4));
            secondaryMoves.add(new Point(x - 2, y - 2));
        }
    }

    /** 回合提示文字的位置（随布局模式与当前行动方变化） */
    public Vector2 computeTurnPosition() {
        // mode is the layout selector read from MainGame.player2Id. Values other than 1, 2 and 3
        // leave turnPos as it was.
        int mode = MainGame.player2Id;
        float ratio = 0.453F;
        // Mode 1 places player 0 at y = 0.453 * 1280 = 579.84 and player 1 at 0.975 * 1280 = 1248,
        // both at x 72.
        if (mode == 1) {
            if (currentPlayer != 0) {
                ratio = 0.975F;
            }
            turnPos.set(72.0F, ratio * 1280.0F);
        } else if (mode == 2) {
            if (currentPlayer != 0) {
                ratio = 0.95F;
            }
            turnPos.set(72.0F, ratio * 1280.0F);
        } else if (mode == 3) {
            // Mode 3 also moves x to 345.6 and uses y 358.4 or 1369.6. The second value lies above
            // the 1280 design height.
            turnPos.set(345.6F, (currentPlayer == 0 ? 0.28F : 1.07F) * 1280.0F);
        }
        return turnPos;
    }

    /**
     * initBoard()
     * 功能：计算棋盘尺寸，创建线段、方向高亮线、棋子和落脚提示，然后开始第一回合。
     */
    public void initBoard() {
        // Both direction arrays get 8 slots; hideHints and showHintMoves index them together.
        lineSprites = new FramedSprite[8];
        moveHints = new FramedSprite[8];
        boardRows = 9;
        boardCols = 5;
        boardState = new int[boardRows][boardCols];
        int mode = MainGame.player2Id;
        // Mode 1 insets the grid by 15% of 720, which is 108 on each side. Other modes use the
        // full width.
        float left = (mode == 1 ? 0.15F : 0.0F) * 720.0F;
        boardX = left;
        // The gap is 0 / 6 = 0, so every gap term in the position formulas below vanishes.
        float gap = cellGap = 0.0F / (boardCols + 1);
        boardY = mode == 1 ? 1184.0F - bottomPadding : 0.0F;
        // Mode 1 gives (720 - 216 - 0) / 5 = 100.8; other modes give 720 / 5 = 144.
        cellSize = (720.0F - left * 2.0F - gap * (boardCols + 1)) / boardCols;
        // Mode 1 gives 108 + 30.24 - 12.24 = 126.0. Line sprites start from gridX, while pieces
        // and hints start from boardX.
        gridX = left + cellSize * 0.3F - offsetX;

        // 标记不可驻留的点
        for (int row = 0; row < boardRows; row++) {
            for (int col = 0; col < boardCols; col++) {
                // A cell becomes -1 when it is column 1 or 3 on rows 0 and 8, or column 0 or 4 on
                // rows 1 and 7. That leaves 3 points on each of those four rows and 5 on each of
                // rows 2 to 6, 37 points in all.
                if ((row != 0 && row != boardRows - 1 || col != 1 && col != 3)
                        && (row != 1 && row != boardRows - 2 || col != 0 && col != boardCols - 1)) {
                    boardState[row][col] = 0;
                } else {
                    boardState[row][col] = -1;
                }
            }
        }

        Color lineColor = Color.WHITE;
        Math.sqrt(2.0);
        // 棋盘连线
        for (int row = 0; row < boardRows; row++) {
            for (int col = 0; col < boardCols; col++) {
                int limit = boardCols;
                horizontal: {
                    // Horizontal segments run right from each point. On rows 1 and 7 the limit
                    // drops to 5 - 2 = 3, so segments start only at columns 1 and 2. Other rows
                    // stop at column 3, so no segment starts at a row's last point.
                    if (boardState[row][col] == 0) {
                        if (row == 1 || row == boardRows - 2 || col >= limit - 1) {
                            if (row != 1 && row != boardRows - 2) {
                                break horizontal;
                            }
                            limit -= 2;
                            if (col >= limit) {
                                break horizontal;
                            }
                        }
                        // Rows 0 and 8 get a segment two cells long, because their points are two
                        // columns apart: (0, 0) draws across to (0, 2).
                        new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "line3.png", game), boardGroup, lineColor, row, col, boardState[row][col], -1,
                                gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F - cellSize * 0.0F,
                                boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.35F,
                                row != 0 && row != boardRows - 1 || col >= boardCols - 1 ? cellSize * 0.0F + cellSize : cellSize * 2.0F,
                                cellSize * 0.05F, 1.0F, true, Touchable.disabled);
                    }
                }
                // Vertical segments hang down from points on rows 2 to 5, and from column 2 on
                // every row above 8, so (0, 2) connects down to (1, 2).
                if (boardState[row][col] == 0 && (row > 1 && row < 6 || col == 2 && row < boardRows - 1)) {
                    new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "line4.png", game), boardGroup, lineColor, row, col, boardState[row][col], -1,
                            gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F,
                            boardY - row * cellSize - cellGap * (row + 1) - cellSize * 0.64F,
                            cellSize * 0.05F, cellSize * 1.035F, 1.0F, true, Touchable.disabled);
                }
                // The first diagonal family covers (0, 0) to (3, 3), the even-sum points on rows 2
                // to 5 left of column 4, and (6, 2) and (7, 3).
                if (boardState[row][col] == 0 && (row == col && row < 4 || (row + col) % 2 == 0 && row > 1 && row < 6 && col < 4
                        || row == 6 && col == 2 || row == 7 && col == 3)) {
                    new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "line2.png", game), boardGroup, lineColor, row, col, boardState[row][col], -1,
                            gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F + cellSize * 0.01F,
                            boardY - row * cellSize - (row + 1) * cellGap - cellGap - cellSize * 0.65F + cellSize * 0.01F,
                            cellSize + cellSize * 0.02F, cellSize + cellSize * 0.02F, 1.0F, true, Touchable.disabled).setRotation(0.0F);
                }
                if (boardState[row][col] == 0) {
                    int sum = row + col;
                    // The second diagonal family is keyed on row + col equal to 4, 6 or 8, with
                    // column above 0. Examples are (1, 3), (4, 2) and (7, 1).
                    if (sum == boardCols - 1 && col > 0 || sum == 6 && row > 1 && row < 6 && col < 5 && col > 0
                            || sum == 8 && row > 3 && row < boardRows && col < boardCols && col > 0) {
                        new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "line1.png", game), boardGroup, lineColor, row, col, boardState[row][col], -1,
                                gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F - cellSize - (row == 3 && col == 1 ? 0.0F : 0.01F) * cellSize,
                                boardY - row * cellSize - (row + 1) * cellGap - cellGap - cellSize * 0.65F + 0.01F * cellSize,
                                cellSize + cellSize * 0.02F, cellSize + cellSize * 0.02F, 1.0F, true, Touchable.disabled).setRotation(0.0F);
                    }
                }
            }
        }

        // 8 个方向的高亮线（默认隐藏）
        for (int ii = 0; ii < 8; ii++) {
            // These eight LIME-tinted lines are created hidden, with the loop index passed as
            // their row. showHintMoves later moves, resizes and shows them: slots 0 and 1 are
            // horizontal, 2 and 3 vertical, 4 and 5 rotated 45 degrees, and 6 and 7 rotated -45.
            if (ii < 2) {
                lineSprites[ii] = new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "line3.png", game), boardGroup, Color.LIME, ii, 0, 0, -1,
                        gridX + cellSize * 0.0F + 1.0F * cellGap + cellSize * 0.2F,
                        boardY - ii * cellSize - cellGap * (ii + 1) + cellSize * 0.35F,
                        ii != 0 && ii != boardRows - 1 || boardCols - 1 <= 0 ? cellSize : cellSize * 2.0F,
                        cellSize * 0.05F, 1.0F, false, Touchable.disabled);
            } else if (ii < 4) {
                lineSprites[ii] = new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "line4.png", game), boardGroup, Color.LIME, ii, 0, boardState[ii][0], -1,
                        gridX + cellSize * 0.0F + 1.0F * cellGap + cellSize * 0.2F,
                        boardY - ii * cellSize - cellGap * (ii + 1) - cellSize * 0.64F,
                        cellSize * 0.05F, cellSize * 1.035F, 1.0F, false, Touchable.disabled);
            } else if (ii < 6) {
                lineSprites[ii] = new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "line3.png", game), boardGroup, Color.LIME, ii, 0, boardState[ii][0], -1,
                        gridX + cellSize * 0.0F + 1.0F * cellGap + cellSize * 0.65F + cellSize * 0.02F * ii - (ii > 4 ? 0.08F * cellSize : 0.0F),
                        boardY - ii * cellSize - cellGap * (ii + 1) - 0.85F * cellSize + (ii > 4 && ii < boardRows - 2 ? cellSize * 0.05F : 0.0F),
                        cellSize * 0.05F, cellSize * 1.44F, 1.0F, false, Touchable.disabled);
                lineSprites[ii].setRotation(45.0F);
            } else if (ii < 8) {
                lineSprites[ii] = new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "line3.png", game), boardGroup, Color.LIME, ii, 0, boardState[ii][0], -1,
                        gridX + cellSize * 0.0F + 1.0F * cellGap - cellSize * 0.3F + cellSize * 0.0F * ii + (ii > 4 ? cellSize * 0.05F : 0.0F),
                        boardY - ii * cellSize - cellGap * (ii + 1) - 0.85F * cellSize + (ii > 4 && ii < boardRows - 1 ? cellSize * 0.05F : 0.0F),
                        cellSize * 0.05F, cellSize * 1.44F, 1.0F, false, Touchable.disabled);
                lineSprites[ii].setRotation(-45.0F);
            }
        }

        // 放置棋子：第 4 行为空，上方为 1，下方为 2
        for (int row = 0; row < boardRows; row++) {
            for (int col = 0; col < boardCols; col++) {
                // Row 4 stays empty. Points above it become side 1 and points below it side 2, 16
                // pieces each (3 + 3 + 5 + 5), which is why 16 captures ends the game.
                if (boardState[row][col] == 0 && row != 4) {
                    if (row < 4) {
                        boardState[row][col] = 1;
                    } else {
                        boardState[row][col] = 2;
                    }
                    // token_black3 is side 1's texture and token_black4 is side 2's; the
                    // captured-piece icons use the same pairing. The y offset of -0.125 * cellSize
                    // matches movePiece's destination formula, so a moved piece lands exactly
                    // where a starting piece would sit. Mode 1 example for (0, 0): x 108, y 1075.2
                    // - 12.6 = 1062.6.
                    new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "token_black" + (row < 4 ? 3 : 4) + ".png", game), boardGroup, Color.WHITE, row, col,
                            boardState[row][col], boardState[row][col],
                            boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.0F,
                            boardY - row * cellSize - cellGap * (row + 1) - 0.125F * cellSize,
                            cellSize * 0.8F, cellSize * 0.8F, 1.0F, true, Touchable.enabled);
                }
            }
        }

        // 落脚点提示（默认隐藏）
        for (int ii = 0; ii < 8; ii++) {
            // Hints are added after the pieces, so they draw above them. They start hidden and get
            // their real cell from setCell in showHintMoves.
            moveHints[ii] = new FramedSprite(WidgetFactory.loadTexture(MainGame.assetPrefix + "hint_move.png", game), boardGroup, Color.WHITE, ii, 0, boardState[ii][0], -1,
                    boardX + cellSize * 0.0F + cellGap * 1.0F + 0.08F * cellSize,
                    boardY - ii * cellSize - cellGap * (ii + 1),
                    cellSize * 1.0F, cellSize * 1.0F, 1.0F, false, Touchable.enabled);
        }

        // At level 0, player 0 (the human) always opens. At other levels the first player is
        // random.
        currentPlayer = MainGame.level == 0 ? 0 : MainGame.random.nextInt(2);
        // false keeps currentPlayer as chosen instead of advancing it.
        updateTurn(false);
        installInputHandler();
    }

    /** 人机模式只有玩家 0 可操作；双人模式双方都可操作 */
    public boolean canControl(int fill) {
        // Callers pass currentPlayer, a player index rather than a side. For example,
        // canControl(1) is false at level 0, which is how updateTurn knows to schedule the
        // computer's move.
        return MainGame.level != 0 || fill == 0;
    }

    /**
     * movePiece()
     * 功能：执行走子动画；有待吃子时同时移除被吃子，落子后检查连吃与胜负。
     * @param selected 要移动的棋子
     * @param x        目标行
     * @param y        目标列
     * @param eat      是否为吃子走法（需要检测连吃）
     */
    public void movePiece(final FramedSprite selected, final int x, final int y, final boolean eat) {
        // Hides the hints at once, so old targets disappear while the piece slides.
        hideHints();
        // The caller must set pendingCapture before this call. Its removal runs after a 0.15 s
        // delay, shorter than the 0.2 s slide, so the board and counts are already updated when
        // the move callback below checks for chains and the win.
        if (pendingCapture != null) {
            // Counts captures in the current turn. updateTurn shows a chain banner once the count
            // reaches 2.
            moveCount++;
            if (!MainGame.soundOff) {
                MainGame.cutSound.play(MainMenuScreen.musicVolume);
            }
            int mode = MainGame.player2Id;
            if (mode == 1) {
                // 被吃子飞向面板上的棋子图标
                final Image label = WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + (pendingCapture.side == 1 ? "token_black3" : "token_black4") + ".png",
                        pendingCapture.getX(), pendingCapture.getY(), pendingCapture.getWidth(), pendingCapture.getHeight(), 1.0F, 1.0F, true, Touchable.disabled, game);
                boardGroup.addAction(Actions.sequence(Actions.delay(0.15F), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        pendingCapture.remove();
                        // The cell is cleared before the move callback runs, so a chain scan from
                        // the landing cell already sees it empty.
                        boardState[pendingCapture.row][pendingCapture.col] = 0;
                        pendingCapture = null;
                        // Counts go by the mover's side: captures by side 1 go to index 0, and
                        // captures by side 2 to index 1.
                        if (selected.side == 1) {
                            capturedCounts[0]++;
                        } else if (selected.side == 2) {
                            capturedCounts[1]++;
                        }
                        if (MainGame.player2Id == 1) {
                            // The copy fades over 0.6 s while flying for 0.3 s to an icon. It goes
                            // to tokenSprites[1] when side 1 captured and to tokenSprites[0]
                            // otherwise, the icon drawn with the capturer's own texture. After
                            // that the copy is removed.
                            label.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.6F),
                                    Actions.moveTo((selected.side == 1 ? tokenSprites[1] : tokenSprites[0]).getX() + 10.0F,
                                            (selected.side == 1 ? tokenSprites[1] : tokenSprites[0]).getY(), 0.3F)), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    label.remove();
                                    // captureLabels[0] shows side 2's count, and captureLabels[1]
                                    // shows side 1's.
                                    captureLabels[0].setText("" + capturedCounts[1]);
                                    // 两位数时按 个位在后 的方式拼接
                                    if (capturedCounts[0] < 10) {
                                        captureLabels[1].setText("" + capturedCounts[0]);
                                    } else if (capturedCounts[0] == 10) {
                                        capturedCounts[0] = 1;
                                        captureLabels[1].setText("0" + capturedCounts[0]);
                                        capturedCounts[0] = 10;
                                    } else if (capturedCounts[0] == 11) {
                                        capturedCounts[0] = 1;
                                        captureLabels[1].setText("1" + capturedCounts[0]);
                                        capturedCounts[0] = 11;
                                    } else if (capturedCounts[0] == 12) {
                                        capturedCounts[0] = 1;
                                        captureLabels[1].setText("2" + capturedCounts[0]);
                                        capturedCounts[0] = 12;
                                    } else if (capturedCounts[0] == 13) {
                                        capturedCounts[0] = 1;
                                        captureLabels[1].setText("3" + capturedCounts[0]);
                                        capturedCounts[0] = 13;
                                    } else if (capturedCounts[0] == 14) {
                                        capturedCounts[0] = 1;
                                        captureLabels[1].setText("4" + capturedCounts[0]);
                                        capturedCounts[0] = 14;
                                    } else if (capturedCounts[0] == 15) {
                                        capturedCounts[0] = 1;
                                        captureLabels[1].setText("5" + capturedCounts[0]);
                                        capturedCounts[0] = 15;
                                    } else if (capturedCounts[0] == 16) {
                                        capturedCounts[0] = 1;
                                        captureLabels[1].setText("6" + capturedCounts[0]);
                                        capturedCounts[0] = 16;
                                    }
                                }
                            })));
                        }
                    }
                })));
            } else if (mode > 1) {
                // Layouts above 1 mark the next panel slot instead. The slot index is the count
                // before it is incremented, so the first capture fills slot 0.
                boardGroup.addAction(Actions.sequence(Actions.delay(0.15F), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        pendingCapture.remove();
                        boardState[pendingCapture.row][pendingCapture.col] = 0;
                        if (selected.side == 1) {
                            player1Tokens[capturedCounts[0]]
                                    .setDrawable(new TextureRegionDrawable(new TextureRegion(WidgetFactory.loadTexture(MainGame.assetPrefix + "token_black4.png", game))));
                            capturedCounts[0]++;
                        } else if (selected.side == 2) {
                            player2Tokens[capturedCounts[1]]
                                    .setDrawable(new TextureRegionDrawable(new TextureRegion(WidgetFactory.loadTexture(MainGame.assetPrefix + "token_black3.png", game))));
                            capturedCounts[1]++;
                        }
                        pendingCapture = null;
                    }
                })));
            }
        }
        // ---- 移动动画：到达后更新 boardState ----
        selected.addAction(Actions.sequence(Actions.moveTo(boardX + y * cellSize + (y + 1) * cellGap + 0.0F * cellSize,
                boardY - x * cellSize - cellGap * (x + 1) - cellSize * 0.125F, 0.2F), Actions.run(new Runnable() {
            @Override
            public void run() {
                // boardState changes only when the 0.2 s slide ends; until then it still shows the
                // piece on its old cell. Mode 1 destination example for (4, 2): x = 108 + 2 *
                // 100.8 = 309.6, y = 1075.2 - 403.2 - 12.6 = 659.4.
                boardState[selected.row][selected.col] = 0;
                // This reads selectedPiece, not selected, so selectedPiece must keep pointing at
                // the moving piece until the slide ends. Every caller in this class sets it to the
                // same piece it passes in.
                boardState[x][y] = selectedPiece.side;
                selected.row = x;
                selected.col = y;
                // Clearing targetPiece re-enables hint taps in the board listener.
                targetPiece = null;
                selectedPiece = null;
                boolean chained = false;
                // After a capture, only the moved piece is rescanned for a further jump, so the
                // four lists are rebuilt with at most one entry.
                if (eat) {
                    movablePieces.clear();
                    captureLandings.clear();
                    captureMoves.clear();
                    doubleCaptures.clear();
                    computeBaseMoves(selected.row, selected.col);
                    collectPieceMoves(selected, selected.side == 1 ? 2 : 1);
                    if (moveTargets.size() > 0) {
                        movablePieces.add(selected);
                        captureMoves.add(new ArrayList<>(moveTargets));
                        captureLandings.add(jumpTargets.size() > 0 ? new ArrayList<>(jumpTargets) : null);
                        doubleCaptures.add(jumpedCells.size() > 0 ? new ArrayList<>(jumpedCells) : null);
                    }
                    // 玩家有多个连吃选择时等待玩家点击
                    if (canControl(currentPlayer) && captureLandings.size() > 0 && captureLandings.get(0) != null
                            && captureLandings.get(0).size() > 1) {
                        boardGroup.setTouchable(Touchable.enabled);
                        selectedPiece = selected;
                        showHintMoves(selected, jumpTargets);
                        return;
                    }
                    // 否则自动执行第一个连吃
                    for (int ii = 0; ii < captureLandings.size(); ii++) {
                        if (captureLandings.get(ii) != null && captureLandings.get(ii).size() > 0) {
                            selectedPiece = movablePieces.get(ii);
                            Point landing = captureLandings.get(ii).get(0);
                            Point capture = doubleCaptures.get(ii).get(0);
                            pendingCapture = findPieceAt(capture.x, capture.y, selectedPiece.side != 1 ? 1 : 2);
                            movePiece(selectedPiece, landing.x, landing.y, pendingCapture != null);
                            chained = true;
                            break;
                        }
                    }
                }
                // Either count reaching 16 means one side has taken all of the other's pieces.
                if (capturedCounts[0] < 16 && capturedCounts[1] < 16) {
                    if (!chained) {
                        updateTurn(true);
                    }
                } else {
                    showEndDialog();
                }
            }
        })));
    }

    /** showEndDialog()：显示胜负结算弹窗（回主页 / 再来一局） */
    public void showEndDialog() {
        // endGroup also acts as a guard, so the dialog is built once per game.
        if (endGroup == null) {
            // The dark backdrop goes into overlayGroup, which is below endGroup because endGroup
            // is added to the stage afterwards.
            endImage = WidgetFactory.addSprite(overlayGroup, MainGame.assetPrefix + "dark_winandlose.png", 0.0F, 0.0F, 720.0F, 1280.0F, 1.0F, 1.0F, false, Touchable.disabled, game);
            endImage.setVisible(true);
            menuOpen = true;
            endGroup = new Group();
            stage.addActor(endGroup);
            endGroup.setSize(720.0F, 1280.0F);
            // Origin 360, 768 makes the scale-in grow from the height of the result text rather
            // than from the screen centre.
            endGroup.setOrigin(360.0F, 768.0F);
            endGroup.setScale(0.0F, 0.0F);
            WidgetFactory.addButton(endGroup, MainGame.assetPrefix + "btn_home.png", 118.8F, 640.0F, 204.48001F, 69.12F, 1.0F, true, Touchable.enabled, game, "home");
            WidgetFactory.addButton(endGroup, MainGame.assetPrefix + "btn_replay.png", 374.4F, 640.0F, 204.48001F, 69.12F, 1.0F, true, Touchable.enabled, game, "rematch");
            // At level 0 side 1 is the computer, so a side-1 total of 16 shows the loss text
            // there. At other levels it shows win2text. Any other outcome shows wintext at level 0
            // and win1text otherwise.
            WidgetFactory.addSprite(endGroup, MainGame.assetPrefix + (capturedCounts[0] >= 16 ? (MainGame.level == 0 ? "losttext.png" : "win2text.png") : (MainGame.level == 0 ? "wintext.png" : "win1text.png")),
                    115.2F, 768.0F, 489.6F, 58.88F, 1.0F, 1.0F, true, Touchable.disabled, game);
            endGroup.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.6F, Interpolation.swingOut), Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Stops the panel pulses so nothing keeps animating behind the result.
                    tokenSprites[0].clearActions();
                    tokenSprites[1].clearActions();
                    p1Turn.clearActions();
                    p2Turn.clearActions();
                    // This dialog never sets inputLocked, so button press animations run without
                    // any unlocking step.
                    endGroup.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (pointer == 0) {
                                final Actor a = endGroup.hit(x, y, true);
                                if (a != null && a.getName() != null) {
                                    a.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // rematch scales the panel out, clears the board and
                                            // counts, removes the dialog and hands over to a new
                                            // GameScreen.
                                            if ("rematch".equals(a.getName())) {
                                                endGroup.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.6F, Interpolation.swingIn), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        resetGame();
                                                        endImage.setVisible(false);
                                                        menuOpen = false;
                                                        if (endGroup != null) {
                                                            endGroup.clear();
                                                            endGroup.remove();
                                                            endGroup = null;
                                                            inputLocked = false;
                                                        }
                                                        endImage.setVisible(false);
                                                        MainGame.instance.setScreen(new GameScreen(game));
                                                        initBoard();
                                                    }
                                                }), Actions.fadeIn(0.0F)));
                                            } else if ("home".equals(a.getName())) {
                                                // home does the same teardown and then switches to a
                                                // new MainMenuScreen.
                                                endGroup.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.6F, Interpolation.swingIn), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        endImage.setVisible(false);
                                                        menuOpen = false;
                                                        resetGame();
                                                        if (endGroup != null) {
                                                            endGroup.clear();
                                                            endGroup.remove();
                                                            endGroup = null;
                                                            inputLocked = false;
                                                        }
                                                        MainGame.instance.setScreen(new MainMenuScreen(game));
                                                    }
                                                }), Actions.fadeIn(0.0F)));
                                            }
                                        }
                                    })));
                                }
                            }
                            return false;
                        }
                    });
                }
            })));
        }
    }

    /** hideSettingsDialog()：关闭设置弹窗 */
    public void hideSettingsDialog() {
        // The request is ignored while the panel is still animating. When the close finishes, the
        // group is removed and nulled so showSettingsDialog builds a fresh one next time.
        if (settingsGroup != null && settingsGroup.getActions().size == 0) {
            settingsGroup.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.6F, Interpolation.swingIn), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (settingsGroup != null) {
                        settingsGroup.clear();
                        settingsGroup.remove();
                        settingsGroup = null;
                    }
                    // These steps undo what showSettingsDialog set, and they hide the overlay it
                    // created.
                    menuOpen = false;
                    dimOverlay.setVisible(false);
                    inputLocked = false;
                }
            })));
        }
    }

    /**
     * showSettingsDialog()
     * 功能：弹出设置面板：音效开关、音乐开关、分享按钮。
     */
    public void showSettingsDialog() {
        // The guard keeps a second Settings tap from stacking another panel while one exists.
        if (settingsGroup == null) {
            menuOpen = true;
            settingsGroup = new Group();
            stage.addActor(settingsGroup);
            // The panel icon pulses stop while the panel is up; updateTurn restarts them on the
            // next turn.
            tokenSprites[0].clearActions();
            tokenSprites[1].clearActions();
            dimOverlay = WidgetFactory.addSprite(overlayGroup, MainGame.assetPrefix + "dark_settings.png", -1137.6F, -300.0F, 2995.2F, 3000.0F, 1.0F, 1.0F, true, Touchable.enabled, game);
            settingsGroup.setSize(720.0F, 1280.0F);
            settingsGroup.setScale(0.0F, 0.0F);
            settingsGroup.setOrigin(360.0F, 640.0F);
            WidgetFactory.addSprite(settingsGroup, MainGame.assetPrefix + "panel_setting.png", 110.159996F, 448.0F, 499.68F, 442.87997F, 1.0F, 1.0F, true, Touchable.disabled, game);
            // Button names record the current state, for example soundon while effects play. A tap
            // swaps the name and the image together, so the next tap toggles back.
            WidgetFactory.addButton(settingsGroup, MainGame.assetPrefix + (!MainGame.soundOff ? "btn_on.png" : "btn_off.png"), 439.2F, 716.8F, 119.52F, 39.935997F, 1.0F, true, Touchable.enabled, game, !MainGame.soundOff ? "soundon" : "soundoff");
            WidgetFactory.addButton(settingsGroup, MainGame.assetPrefix + (MainGame.musicOff ? "btn_off.png" : "btn_on.png"), 439.2F, 640.0F, 119.52F, 39.935997F, 1.0F, true, Touchable.enabled, game, MainGame.musicOff ? "musicoff" : "musicon");
            WidgetFactory.addButton(settingsGroup, MainGame.assetPrefix + "btn_sharem.png", 204.12F, 480.0F, 311.76F, 75.520004F, 1.0F, true, Touchable.enabled, game, "share");

            settingsGroup.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.6F, Interpolation.swingOut), Actions.run(new Runnable() {
                @Override
                public void run() {
                    // As with the exit panel, locking freezes every stage action once the panel is
                    // fully open.
                    inputLocked = true;
                    settingsGroup.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (pointer == 0) {
                                final Actor a = settingsGroup.hit(x, y, true);
                                if (a != null && a.getName() != null) {
                                    // Unlocking before the press animation is needed, because the
                                    // animation and its callback only run while stage.act runs.
                                    inputLocked = false;
                                    a.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.1F), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if ("share".equals(a.getName())) {
                                                // share goes through MainGame.screen when that is
                                                // set; with a null screen the tap does nothing.
                                                if (MainGame.screen != null) {
                                                    MainGame.screen.share();
                                                }
                                            } else if ("rate".equals(a.getName())) {
                                                if (MainGame.screen != null && MainGame.screen.getRateUrl() != null) {
                                                    Gdx.net.openURI(MainGame.screen.getRateUrl());
                                                }
                                            } else if ("musicon".equals(a.getName())) {
                                                a.setName("musicoff");
                                                ((Image) a).setDrawable(new TextureRegionDrawable(new TextureRegion(WidgetFactory.loadTexture(MainGame.assetPrefix + "btn_off.png", game))));
                                                // Music changes take effect at once through
                                                // MainGame.music. Sound effects change through
                                                // MainGame.soundOff, which every play call in this
                                                // class checks.
                                                MainGame.musicOff = true;
                                                MainGame.music.pause();
                                            } else if ("musicoff".equals(a.getName())) {
                                                a.setName("musicon");
                                                ((Image) a).setDrawable(new TextureRegionDrawable(new TextureRegion(WidgetFactory.loadTexture(MainGame.assetPrefix + "btn_on.png", game))));
                                                MainGame.musicOff = false;
                                                MainGame.music.play();
                                            } else if ("soundon".equals(a.getName())) {
                                                a.setName("soundoff");
                                                ((Image) a).setDrawable(new TextureRegionDrawable(new TextureRegion(WidgetFactory.loadTexture(MainGame.assetPrefix + "btn_off.png", game))));
                                                MainGame.soundOff = true;
                                            } else if ("soundoff".equals(a.getName())) {
                                                a.setName("soundon");
                                                ((Image) a).setDrawable(new TextureRegionDrawable(new TextureRegion(WidgetFactory.loadTexture(MainGame.assetPrefix + "btn_on.png", game))));
                                                MainGame.soundOff = false;
                                            }
                                        }
                                    })));
                                }
                            }
                            return false;
                        }
                    });
                }
            })));
        }
    }

    /**
     * keyDown()
     * 功能：返回键（4）或 Esc 键（111）：设置弹窗打开时关闭它，否则弹出退出确认框。
     */
    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == 4 || keyCode == 111) {
            // With the settings panel open, the key closes it. The extra inputLocked = false
            // unfreezes the stage at once, so the close animation can actually run.
            if (settingsGroup != null && menuOpen) {
                hideSettingsDialog();
                inputLocked = false;
            } else if (!menuOpen) {
                menuOpen = true;
                showExitDialog();
            }
        }
        // Returning false lets the InputMultiplexer pass the key on to the stage.
        return false;
    }

    /**
     * installInputHandler()
     * 功能：棋盘触摸：点己方棋子显示可走方向；点落脚提示执行走子（含吃子）。
     */
    public void installInputHandler() {
        boardGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent e, float xScreen, float yScreen, int pointer, int button) {
                if (pointer == 0) {
                    // x and y arrive in boardGroup's own coordinates, which is what hit expects.
                    // hit returns the topmost touchable child at that point, or null.
                    Actor a = boardGroup.hit(xScreen, yScreen, true);
                    if (a != null && a instanceof FramedSprite) {
                        FramedSprite p = (FramedSprite) a;
                        int level = MainGame.level;
                        // 选择己方棋子
                        if (level == 0 && p.side == 2 || level == 1) {
                            // currentPlayer 0 moves side 2 and currentPlayer 1 moves side 1. The
                            // selectedPiece test is always true, so tapping another own piece
                            // simply switches the selection.
                            // During a capture chain (moveCount above 0) no piece can be selected.
                            if (canControl(currentPlayer) && p.side == (currentPlayer == 0 ? 2 : 1)
                                    && moveCount == 0
                                    && (selectedPiece == null || selectedPiece != null)) {
                                // Selection recomputes the shared lists for this piece, so the
                                // jumpTargets and jumpedCells read by a later hint tap belong to
                                // it. showHintMoves runs even when there are no targets, which
                                // clears the hints of an earlier selection.
                                computeBaseMoves(p.row, p.col);
                                collectPieceMoves(p, p.side == 1 ? 2 : 1);
                                showHintMoves(p, moveTargets);
                                // Only a piece with targets becomes selectedPiece and gets the
                                // short press pulse.
                                if (moveTargets.size() > 0) {
                                    selectedPiece = p;
                                    p.addAction(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.031F), Actions.scaleTo(1.0F, 1.0F, 0.031F)));
                                }
                                // Returning here means a tap on an own piece never falls through
                                // to the hint branch.
                                return false;
                            }
                        }
                        // 点击落脚提示（side = -1）
                        if (canControl(currentPlayer) && targetPiece == null && p.side == -1) {
                            // A null targetPiece is the gate that stops a second hint tap while
                            // this move slides.
                            targetPiece = p;
                            if (jumpTargets.size() > 0) {
                                for (int ii = 0; ii < jumpTargets.size(); ii++) {
                                    Point move = jumpTargets.get(ii);
                                    // The hint's row and col come from setCell in showHintMoves.
                                    // The matching index in jumpTargets gives the jumped cell at
                                    // the same index in jumpedCells.
                                    if (move.x == targetPiece.row && move.y == targetPiece.col) {
                                        // Against the computer the human moves side 2, so the
                                        // captured side is 1. In two-player mode it is the side
                                        // opposite the selected piece.
                                        pendingCapture = findPieceAt(jumpedCells.get(ii).x, jumpedCells.get(ii).y,
                                                MainGame.level == 0 ? 1 : (selectedPiece.side == 1 ? 2 : 1));
                                        break;
                                    }
                                }
                            }
                            // Board touches stay off until updateTurn or a chain prompt in
                            // movePiece enables them again.
                            boardGroup.setTouchable(Touchable.disabled);
                            clearHighlights();
                            movePiece(selectedPiece, p.row, p.col, pendingCapture != null);
                        }
                    }
                }
                return false;
            }
        });
    }

    /** hideHints()：隐藏所有方向线与落脚提示 */
    public void hideHints() {
        // Loops by moveHints.length over both arrays, which relies on both having 8 slots.
        for (int ii = 0; ii < moveHints.length; ii++) {
            moveHints[ii].setVisible(false);
            lineSprites[ii].setVisible(false);
        }
    }

    @Override
    public void resume() {
        // Called when the app resumes. Only the flag is cleared; any dialog group stays on the
        // stage as it was.
        menuOpen = false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void show() {
        // The platform hook is called only when MainGame.screen has been set.
        if (MainGame.screen != null) {
            MainGame.screen.setAudioState(false, true);
        }
        // Batch and background are created here and disposed in hide, so each show and hide pair
        // allocates and frees one of each.
        batch = new SpriteBatch();
        background = new Texture(Gdx.files.internal("file/bg_gameplay.jpg"));
        int mode = MainGame.player2Id;
        scoreLabels = new Label[2];
        captureLabels = new Label[2];
        // Counts start at 0 for each new show.
        capturedCounts = new int[2];
        // Only layout mode 1 builds panel items here: bars at the bottom (y 128) and top (y
        // 1167.36), the side icons, turn markers and capture labels. updateTurn and movePiece read
        // these items.
        if (mode == 1) {
            WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + "panel_p1.png", 0.0F, 128.0F, 720.0F, 115.200005F, 1.0F, 1.0F, true, Touchable.disabled, game);
            WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + "panel_p2.png", 0.0F, 1167.36F, 720.0F, 115.200005F, 1.0F, 1.0F, true, Touchable.disabled, game);
            tokenSprites = new Image[2];
            // tokenSprites[0] uses side 2's texture near the bottom of the screen, and
            // tokenSprites[1] uses side 1's near the top.
            tokenSprites[0] = WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + "token_black4.png", 504.0F, 128.0F, 115.2F, 115.2F, 1.0F, 1.0F, false, Touchable.disabled, game);
            tokenSprites[1] = WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + "token_black3.png", 108.00001F, 1190.4F, 115.2F, 115.2F, 1.0F, 1.0F, false, Touchable.disabled, game);
            p1Turn = WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + "p1turn.png", 36.0F, 153.59999F, 110.952F, 32.0F, 1.0F, 1.0F, false, Touchable.disabled, game);
            p2Turn = WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + "p2turn.png", 561.6F, 1216.0F, 110.952F, 32.0F, 1.0F, 1.0F, false, Touchable.disabled, game);
            WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + "player1.png", 180.0F, 160.0F, 82.8F, 19.967999F, 1.0F, 1.0F, true, Touchable.disabled, game);
            WidgetFactory.addSprite(panelGroup, MainGame.assetPrefix + (MainGame.level == 0 ? "cpu" : "player2") + ".png", 432.00003F, 1222.4F, 82.8F, 19.967999F, 1.0F, 1.0F, true, Touchable.disabled, game);
            // The settings button is recognised only by its name, "setting", in the panel listener
            // below.
            WidgetFactory.addButton(panelGroup, MainGame.assetPrefix + "btn_setting.png", 8.64F, 1200.64F, 79.2F, 79.2F, 1.0F, true, Touchable.enabled, game, "setting");
            captureLabels[0] = WidgetFactory.addLabel(panelGroup, "" + capturedCounts[0], MainGame.player1Font, Color.WHITE, 504.0F, 113.92F, 108.00001F, true, Touchable.disabled, false, 1, 0);
            captureLabels[1] = WidgetFactory.addLabel(panelGroup, "" + capturedCounts[1], MainGame.player2Font, Color.WHITE, 108.00001F, 1184.0F, 108.00001F, true, Touchable.disabled, false, 1, 0);
        }
        // turnLabel is built in every layout, because updateTurn repositions it on each turn.
        turnLabel = WidgetFactory.addLabel(panelGroup, "", MainGame.player1Font, Color.WHITE, 504.0F, 428.80002F, 36.0F, true, Touchable.disabled, false, 1, 180);

        panelGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    final Actor a = panelGroup.hit(x, y, true);
                    if (a != null && a.getName() != null) {
                        // The press animation runs first; the action for the button's name fires
                        // when that animation ends.
                        a.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if ("play".equals(a.getName())) {
                                    stage.addAction(Actions.sequence(Actions.fadeOut(0.25F), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }), Actions.fadeIn(0.25F)));
                                } else if ("setting".equals(a.getName())) {
                                    showSettingsDialog();
                                }
                            }
                        })));
                    }
                }
                return false;
            }
        });

        // initBoard needs the panel items built above, because its updateTurn call pulses and
        // shows them.
        initBoard();
        // This screen comes first in the multiplexer, so keyDown sees Back and Esc before the
        // stage does.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Makes the Android back key reach keyDown instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
        // Frees what show created; a later show builds new ones.
        batch.dispose();
        background.dispose();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void resize(int width, int height) {
        // ExtendViewport keeps the whole 720 x 1280 area visible and adds space on one axis.
        // Centring the camera at 360, 640 keeps that area in the middle of the window.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360.0F;
        stage.getCamera().position.y = 640.0F;
        stage.getCamera().update();
    }

    /** 每帧：绘制背景，未锁定时推进动画，然后绘制舞台 */
    @Override
    public void render(float dt) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // 16384 is GL_COLOR_BUFFER_BIT, so only the colour buffer is cleared.
        Gdx.gl.glClear(16384);
        batch.begin();
        // The background is stretched to the window's pixel size through the batch's own
        // projection, independent of the stage viewport.
        batch.draw(background, 0.0F, 0.0F, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
        // While a dialog holds the lock, stage.act is skipped: every action waits, including the
        // computer's 1 s delay, but the stage is still drawn.
        if (!inputLocked) {
            stage.act();
        }
        stage.draw();
    }

    /**
     * updateTurn()
     * 功能：回合切换：显示连吃提示、切换行动方、刷新回合标识；
     *       人机模式下轮到电脑时延迟 1 秒自动走子。
     */
    public void updateTurn(boolean fade) {
        // Two or more captures in the turn show a banner chosen by moveCount - 1; for example, 3
        // captures loads text2.png. The banner scales in over 0.6 s, holds for 1 s and scales out.
        if (moveCount == 2 || moveCount >= 3) {
            Actor texts = WidgetFactory.addSprite(boardGroup, MainGame.assetPrefix + "text" + (moveCount - 1) + ".png", 108.00001F, 696.0F, 504.0F, 144.0F, 0.0F, 0.0F, true, Touchable.disabled, game);
            texts.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.6F, Interpolation.swingOut), Actions.delay(1.0F), Actions.scaleTo(0.0F, 0.0F, 0.6F, Interpolation.swingOut)));
            moveCount = 0;
        }
        // fade is true for a real turn change. Only initBoard passes false, where the starting
        // player must stay as chosen.
        if (fade) {
            moveCount = 0;
        }
        if (fade) {
            currentPlayer++;
        }
        // Advancing wraps 2 back to 0, so currentPlayer alternates 0, 1, 0.
        if (currentPlayer >= 2) {
            currentPlayer = 0;
        }
        turnLabel.clearActions();
        p2Turn.clearActions();
        p1Turn.clearActions();
        // computeTurnPosition is called twice and returns the same shared vector both times.
        turnLabel.setPosition(computeTurnPosition().x, computeTurnPosition().y);
        if (MainGame.level == 1 || MainGame.level == 0) {
            if (currentPlayer == 0) {
                p1Turn.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.85F, 0.85F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.3F))));
                p2Turn.clearActions();
                p2Turn.setVisible(false);
                p1Turn.setVisible(true);
            } else if (currentPlayer == 1) {
                p2Turn.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.85F, 0.85F, 0.3F), Actions.scaleTo(1.0F, 1.0F, 0.3F))));
                p1Turn.clearActions();
                p1Turn.setVisible(false);
                p2Turn.setVisible(true);
            }
        }
        turnLabel.setText(MainGame.level == 1 ? "" : (currentPlayer == 0 ? "" : ""));

        // In layout 1 both side icons are set back to scale 1, because clearActions alone leaves
        // them at whatever scale the pulse had reached.
        if (MainGame.player2Id == 1) {
            for (int ii = 0; ii < tokenSprites.length; ii++) {
                tokenSprites[ii].clearActions();
                tokenSprites[ii].setScale(1.0F);
            }
        }
        Actor idleToken;
        // When currentPlayer is 1, tokenSprites[0] pulses; when it is 0, tokenSprites[1] pulses.
        // The other icon is stopped just after.
        if (currentPlayer == 1) {
            tokenSprites[0].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.21F), Actions.scaleTo(1.0F, 1.0F, 0.21F))));
            idleToken = tokenSprites[1];
        } else {
            tokenSprites[1].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.21F), Actions.scaleTo(1.0F, 1.0F, 0.21F))));
            idleToken = tokenSprites[0];
        }
        idleToken.clearActions();
        if (MainGame.player2Id > 1) {
            for (int ii = 0; ii < tokenSprites.length; ii++) {
                tokenSprites[ii].clearActions();
                tokenSprites[ii].setScale(1.0F);
            }
            tokenSprites[currentPlayer].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.21F), Actions.scaleTo(1.0F, 1.0F, 0.21F))));
        }

        // The board is disabled first, and enabled again only when the side to move is human.
        boardGroup.setTouchable(Touchable.disabled);
        if (canControl(currentPlayer)) {
            // Player index 1 moves side 1, and index 0 moves side 2.
            highlightMovablePieces(currentPlayer != 0 ? 1 : 2);
            boardGroup.setTouchable(Touchable.enabled);
        } else if (MainGame.level == 0) {
            boardGroup.setTouchable(Touchable.disabled);
            // The computer moves after a 1 s delay queued on boardGroup. That delay advances only
            // while the stage acts, so a locked dialog postpones the move.
            boardGroup.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(new Runnable() {
                @Override
                public void run() {
                    captureLandings.clear();
                    captureMoves.clear();
                    movablePieces.clear();
                    doubleCaptures.clear();
                    for (int ii = 0; ii < boardGroup.getChildren().size; ii++) {
                        if (boardGroup.getChildren().get(ii) != null && boardGroup.getChildren().get(ii) instanceof FramedSprite) {
                            FramedSprite p = (FramedSprite) boardGroup.getChildren().get(ii);
                            // p.side is compared with currentPlayer, which is 1 on the computer's
                            // turn, so only side-1 pieces are scanned.
                            if (p.side == currentPlayer) {
                                computeBaseMoves(p.row, p.col);
                                collectPieceMoves(p, p.side == 1 ? 2 : 1);
                                if (moveTargets.size() > 0) {
                                    movablePieces.add(p);
                                    captureMoves.add(new ArrayList<>(moveTargets));
                                    captureLandings.add(jumpTargets.size() > 0 ? new ArrayList<>(jumpTargets) : null);
                                    doubleCaptures.add(jumpedCells.size() > 0 ? new ArrayList<>(jumpedCells) : null);
                                }
                            }
                        }
                    }
                    // 优先吃子
                    boolean saw = false;
                    // Jumps come first. The first scanned piece with a jump takes its first
                    // landing, and the removed piece is looked up on side 2, the human's side.
                    for (int ii = 0; ii < captureLandings.size(); ii++) {
                        if (captureLandings.get(ii) != null && captureLandings.get(ii).size() > 0) {
                            selectedPiece = movablePieces.get(ii);
                            Point landing = captureLandings.get(ii).get(0);
                            Point capture = doubleCaptures.get(ii).get(0);
                            pendingCapture = findPieceAt(capture.x, capture.y, 2);
                            movePiece(selectedPiece, landing.x, landing.y, true);
                            saw = true;
                            break;
                        }
                    }
                    if (!saw) {
                        // computeAllMoves reads movablePieces and captureMoves exactly as the scan
                        // above filled them, so it must run after that scan.
                        computeAllMoves();
                        int pickedIndex = -1;
                        Point target = null;
                        // Picks the first piece that computeAllMoves both flagged and gave a
                        // collected step, and takes that piece's first step.
                        for (int i = 0; i < hasMoves.size(); i++) {
                            if (hasMoves.get(i) && possibleMoves.get(i) != null && possibleMoves.get(i).size() > 0) {
                                target = possibleMoves.get(i).get(0);
                                pickedIndex = i;
                                break;
                            }
                        }
                        if (pickedIndex == -1) {
                            // With no movable piece at all, the computer passes the turn.
                            if (captureMoves.isEmpty()) {
                                updateTurn(true);
                                return;
                            }
                            // Otherwise a random index into captureMoves picks the piece, which
                            // plays the first target listed for it.
                            pickedIndex = MainGame.random.nextInt(captureMoves.size() > 0 ? captureMoves.size() : 1);
                            target = captureMoves.get(pickedIndex).get(0);
                        }
                        // pickedIndex indexes movablePieces, which is parallel to captureMoves,
                        // possibleMoves and hasMoves.
                        selectedPiece = movablePieces.get(pickedIndex);
                        movePiece(selectedPiece, target.x, target.y, false);
                    }
                }
            })));
        }
    }

    /** resetGame()：清空棋盘与计数 */
    public void resetGame() {
        // Removes every board child, pieces, lines and hints alike. boardState and the sprite
        // arrays are rebuilt only by initBoard.
        boardGroup.clear();
        moveCount = 0;
        for (int ii = 0; ii < capturedCounts.length; ii++) {
            capturedCounts[ii] = 0;
        }
    }

    /** clearHighlights()：停止所有可动棋子的闪烁 */
    public void clearHighlights() {
        // clearActions stops a pulse part-way, so the scale is forced back to 1.
        for (int i = 0; i < highlights.size(); i++) {
            highlights.get(i).clearActions();
            highlights.get(i).setScale(1.0F);
        }
        highlights.clear();
    }

    /**
     * A linear search in which a Point's x is the row and y the column, the way every Point in
     * this class is built. An empty list returns false.
     */
    public boolean containsCell(int row, int col, ArrayList<Point> moves) {
        for (int i = 0; i < moves.size(); i++) {
            if (moves.get(i).x == row && moves.get(i).y == col) {
                return true;
            }
        }
        return false;
    }

    /**
     * showHintMoves()
     * 功能：按可走目标摆放各方向的落脚提示，并记录提示对应的格子。
     */
    public void showHintMoves(FramedSprite piece, ArrayList<Point> targets) {
        // Each call plays the tap sound unless effects are switched off.
        if (!MainGame.soundOff) {
            MainGame.tapSound.play(MainMenuScreen.musicVolume);
        }
        // Every slot starts hidden, so directions without a target stay hidden.
        for (int ii = 0; ii < moveHints.length; ii++) {
            lineSprites[ii].setVisible(false);
            moveHints[ii].setVisible(false);
        }
        int row = piece.row;
        int col = piece.col;

        // 列 +1 / +2 / +4
        if (containsCell(row, col + 1, targets)) {
            // Each direction fills at most one slot: the else-if chain takes the nearest listed
            // target, trying +1, then +2, then +4 columns, since rows 0 and 8 space their points
            // two apart.
            lineSprites[0].setPosition(gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.35F);
            lineSprites[0].setSize(cellSize * 1.0F, cellSize * 0.05F);
            lineSprites[0].setVisible(true);
            // The hint x is boardX + col * cellSize + 0.225 * cellSize, shifted one cell right.
            // Mode 1 example for a piece at (2, 1): 108 + 100.8 + 22.68 + 100.8 = 332.28, and y =
            // 1075.2 - 201.6 + 15.12 = 888.72.
            moveHints[0].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F + cellSize * 1.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F);
            moveHints[0].setVisible(true);
            moveHints[0].setSize(cellSize * 0.5F, cellSize * 0.5F);
            // setCell stores the target cell on the hint. The board listener reads it back as the
            // tapped hint's row and col.
            moveHints[0].setCell(row, col + 1);
        } else if (containsCell(row, col + 2, targets)) {
            lineSprites[0].setPosition(gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.35F);
            lineSprites[0].setSize(cellSize * 2.0F, cellSize * 0.05F);
            lineSprites[0].setVisible(true);
            moveHints[0].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F + cellSize * 2.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F);
            moveHints[0].setVisible(true);
            moveHints[0].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[0].setCell(row, col + 2);
        } else if (containsCell(row, col + 4, targets)) {
            lineSprites[0].setPosition(gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.35F);
            lineSprites[0].setSize(cellSize * 4.0F, cellSize * 0.05F);
            lineSprites[0].setVisible(true);
            moveHints[0].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F + cellSize * 4.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F);
            moveHints[0].setVisible(true);
            moveHints[0].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[0].setCell(row, col + 4);
        }
        // 列 -1 / -2 / -4
        if (containsCell(row, col - 1, targets)) {
            // Leftward lines start at the target column, so the segment spans back to the piece.
            lineSprites[1].setPosition(gridX + (col - 1) * cellSize + (col - 1 + 1) * cellGap + cellSize * 0.2F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.35F);
            lineSprites[1].setSize(cellSize * 1.0F, cellSize * 0.05F);
            lineSprites[1].setVisible(true);
            moveHints[1].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F - cellSize * 1.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F);
            moveHints[1].setVisible(true);
            moveHints[1].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[1].setCell(row, col - 1);
        } else if (containsCell(row, col - 2, targets)) {
            lineSprites[1].setPosition(gridX + (col - 2) * cellSize + (col - 2 + 1) * cellGap + cellSize * 0.2F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.35F);
            lineSprites[1].setSize(cellSize * 2.0F, cellSize * 0.05F);
            lineSprites[1].setVisible(true);
            moveHints[1].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F - cellSize * 2.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F);
            moveHints[1].setVisible(true);
            moveHints[1].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[1].setCell(row, col - 2);
        } else if (containsCell(row, col - 4, targets)) {
            lineSprites[1].setPosition(gridX + (col - 4) * cellSize + (col - 4 + 1) * cellGap + cellSize * 0.2F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.35F);
            lineSprites[1].setSize(cellSize * 4.0F, cellSize * 0.05F);
            lineSprites[1].setVisible(true);
            moveHints[1].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F - 4.0F * cellSize, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F);
            moveHints[1].setVisible(true);
            moveHints[1].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[1].setCell(row, col - 4);
        }
        // 行 -1 / -2
        if (containsCell(row - 1, col, targets)) {
            // Up means row - 1, so the hint's y rises by one cellSize per row, because screen y
            // falls as row grows.
            lineSprites[2].setPosition(gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F, boardY - (row - 1) * cellSize - cellGap * (row - 1 + 1) - cellSize * 0.64F);
            lineSprites[2].setSize(cellSize * 0.05F, cellSize * 1.035F * 1.0F);
            lineSprites[2].setVisible(true);
            moveHints[2].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F + cellSize * 1.0F);
            moveHints[2].setVisible(true);
            moveHints[2].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[2].setCell(row - 1, col);
        } else if (containsCell(row - 2, col, targets)) {
            lineSprites[2].setPosition(gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F, boardY - (row - 1) * cellSize - cellGap * (row - 1 + 1) - cellSize * 0.64F);
            lineSprites[2].setSize(cellSize * 0.05F, cellSize * 1.035F * 2.0F);
            lineSprites[2].setVisible(true);
            moveHints[2].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F + cellSize * 2.0F);
            moveHints[2].setVisible(true);
            moveHints[2].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[2].setCell(row - 2, col);
        }
        // 行 +1 / +2
        if (containsCell(row + 1, col, targets)) {
            lineSprites[3].setPosition(gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F, boardY - row * cellSize - cellGap * (row + 1) - cellSize * 0.64F);
            lineSprites[3].setSize(cellSize * 0.05F, cellSize * 1.035F * 1.0F);
            lineSprites[3].setVisible(true);
            moveHints[3].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F - cellSize * 1.0F);
            moveHints[3].setVisible(true);
            moveHints[3].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[3].setCell(row + 1, col);
        } else if (containsCell(row + 2, col, targets)) {
            lineSprites[3].setPosition(gridX + col * cellSize + (col + 1) * cellGap + cellSize * 0.2F, boardY - (row + 1) * cellSize - cellGap * (row + 1 + 1) - cellSize * 0.64F);
            lineSprites[3].setSize(cellSize * 0.05F, cellSize * 1.035F * 2.0F);
            lineSprites[3].setVisible(true);
            moveHints[3].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F - cellSize * 2.0F);
            moveHints[3].setVisible(true);
            moveHints[3].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[3].setCell(row + 2, col);
        }
        // 行 -1 列 -1 / 行 -2 列 -2
        if (containsCell(row - 1, col - 1, targets)) {
            // Diagonal lines are rotated 45 or -45 degrees after they are placed, and their length
            // is 1.44 * cellSize per step.
            lineSprites[4].setPosition(gridX + col * cellSize + (col + 1) * cellGap - cellSize * 0.3F + (row - 1) * (cellSize * 0.0F) + (row - 1 > 4 ? cellSize * 0.04F : 0.0F),
                    boardY - (row - 1) * cellSize - cellGap * (row - 1 + 1) - cellSize * 0.85F + (row - 1 > 4 && row - 1 < boardRows - 1 ? -(cellSize * 0.0F) : 0.0F));
            lineSprites[4].setSize(cellSize * 0.05F, cellSize * 1.44F * 1.0F);
            lineSprites[4].setVisible(true);
            lineSprites[4].setRotation(45.0F);
            moveHints[4].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F - cellSize * 1.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F + cellSize * 1.0F);
            moveHints[4].setVisible(true);
            moveHints[4].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[4].setCell(row - 1, col - 1);
        } else if (containsCell(row - 2, col - 2, targets)) {
            lineSprites[4].setPosition(gridX + col * cellSize + (col + 1) * cellGap - cellSize * 0.3F + (row - 1) * (cellSize * 0.0F) + (row - 1 > 4 ? cellSize * 0.04F : 0.0F),
                    boardY - (row - 1) * cellSize - cellGap * (row - 1 + 1) - cellSize * 0.85F + (row - 1 > 4 && row - 1 < boardRows - 1 ? -(cellSize * 0.0F) : 0.0F));
            lineSprites[4].setSize(cellSize * 0.05F, cellSize * 1.44F * 2.0F);
            lineSprites[4].setVisible(true);
            lineSprites[4].setRotation(45.0F);
            moveHints[4].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F - cellSize * 2.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F + cellSize * 2.0F);
            moveHints[4].setVisible(true);
            moveHints[4].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[4].setCell(row - 2, col - 2);
        }
        // 行 +1 列 +1 / 行 +2 列 +2
        if (containsCell(row + 1, col + 1, targets)) {
            lineSprites[5].setPosition(gridX + (col + 1) * cellSize + (col + 1 + 1) * cellGap - cellSize * 0.3F + row * (cellSize * 0.0F) + (row > 4 ? cellSize * 0.04F : 0.0F),
                    boardY - row * cellSize - cellGap * (row + 1) - cellSize * 0.86F);
            lineSprites[5].setSize(cellSize * 0.05F, cellSize * 1.44F * 1.0F);
            lineSprites[5].setVisible(true);
            lineSprites[5].setRotation(45.0F);
            moveHints[5].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F + cellSize * 1.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F - cellSize * 1.0F);
            moveHints[5].setVisible(true);
            moveHints[5].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[5].setCell(row + 1, col + 1);
        } else if (containsCell(row + 2, col + 2, targets)) {
            lineSprites[5].setPosition(gridX + (col + 2) * cellSize + (col + 2 + 1) * cellGap - cellSize * 0.3F + (row + 1) * (cellSize * 0.0F) + (row + 1 > 4 ? cellSize * 0.04F : 0.0F),
                    boardY - (row + 1) * cellSize - cellGap * (row + 1 + 1) - cellSize * 0.86F);
            lineSprites[5].setSize(cellSize * 0.05F, cellSize * 1.44F * 2.0F);
            lineSprites[5].setVisible(true);
            lineSprites[5].setRotation(45.0F);
            moveHints[5].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F + cellSize * 2.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F - cellSize * 2.0F);
            moveHints[5].setVisible(true);
            moveHints[5].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[5].setCell(row + 2, col + 2);
        }
        // 行 -1 列 +1 / 行 -2 列 +2
        if (containsCell(row - 1, col + 1, targets)) {
            lineSprites[6].setPosition(gridX + (col + 1) * cellSize + (col + 1 + 1) * cellGap - cellSize * 0.3F + (row - 1) * (cellSize * 0.0F) + (row - 1 > 4 ? cellSize * 0.04F : 0.0F),
                    boardY - (row - 1) * cellSize - cellGap * (row - 1 + 1) - cellSize * 0.85F);
            lineSprites[6].setSize(cellSize * 0.05F, cellSize * 1.44F * 1.0F);
            lineSprites[6].setVisible(true);
            lineSprites[6].setRotation(-45.0F);
            moveHints[6].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F + cellSize * 1.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F + cellSize * 1.0F);
            moveHints[6].setVisible(true);
            moveHints[6].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[6].setCell(row - 1, col + 1);
        } else if (containsCell(row - 2, col + 2, targets)) {
            lineSprites[6].setPosition(gridX + (col + 1) * cellSize + (col + 1 + 1) * cellGap - cellSize * 0.3F + (row - 1) * (cellSize * 0.0F) + (row - 1 > 4 ? cellSize * 0.04F : 0.0F),
                    boardY - (row - 1) * cellSize - cellGap * (row - 1 + 1) - cellSize * 0.85F);
            lineSprites[6].setSize(cellSize * 0.05F, cellSize * 1.44F * 2.0F);
            lineSprites[6].setVisible(true);
            lineSprites[6].setRotation(-45.0F);
            moveHints[6].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F + cellSize * 2.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F + cellSize * 2.0F);
            moveHints[6].setVisible(true);
            moveHints[6].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[6].setCell(row - 2, col + 2);
        }
        // 行 +1 列 -1 / 行 +2 列 -2
        if (containsCell(row + 1, col - 1, targets)) {
            lineSprites[7].setPosition(gridX + col * cellSize + (col - 0 + 1) * cellGap - 0.3F * cellSize + row * (cellSize * 0.0F) + (row > 4 ? cellSize * 0.04F : 0.0F),
                    boardY - row * cellSize - cellGap * (row + 1) - cellSize * 0.85F);
            lineSprites[7].setSize(0.05F * cellSize, cellSize * 1.44F * 1.0F);
            lineSprites[7].setVisible(true);
            lineSprites[7].setRotation(-45.0F);
            moveHints[7].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F - cellSize * 1.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F - cellSize * 1.0F);
            moveHints[7].setVisible(true);
            moveHints[7].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[7].setCell(row + 1, col - 1);
        } else if (containsCell(row + 2, col - 2, targets)) {
            lineSprites[7].setPosition(gridX + (col - 1) * cellSize + (col - 1 + 1) * cellGap - 0.3F * cellSize + (row + 1) * (cellSize * 0.0F) + (row + 1 > 4 ? cellSize * 0.04F : 0.0F),
                    boardY - (row + 1) * cellSize - cellGap * (row + 1 + 1) - cellSize * 0.85F);
            lineSprites[7].setSize(0.05F * cellSize, cellSize * 1.44F * 2.0F);
            lineSprites[7].setVisible(true);
            lineSprites[7].setRotation(-45.0F);
            moveHints[7].setPosition(boardX + col * cellSize + (col + 1) * cellGap + cellSize * 0.225F - cellSize * 2.0F, boardY - row * cellSize - cellGap * (row + 1) + cellSize * 0.15F - cellSize * 2.0F);
            moveHints[7].setVisible(true);
            moveHints[7].setSize(cellSize * 0.5F, cellSize * 0.5F);
            moveHints[7].setCell(row + 2, col - 2);
        }

        // 提示图标统一放大并向左下偏移
        for (int ii = 0; ii < moveHints.length; ii++) {
            // Every hint ends at 0.75 * cellSize, replacing the 0.5 sizes set above, and shifts
            // left and down by 20% of that size. In mode 1 a hint is 75.6 wide and moves by 15.12,
            // so the (2, 2) hint from the earlier example ends at x 317.16, y 873.6.
            moveHints[ii].setSize(0.75F * cellSize, cellSize * 0.75F);
            moveHints[ii].setPosition(moveHints[ii].getX() - moveHints[ii].getWidth() * 0.2F, moveHints[ii].getY() - moveHints[ii].getHeight() * 0.2F);
        }
        // This pass hides every direction line again, so after this method only the hint icons are
        // visible.
        for (int ii = 0; ii < moveHints.length; ii++) {
            lineSprites[ii].setVisible(false);
        }
    }
}
