package Dictionary;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen splash animation run on its own thread. Phases advance from -1 to 11 and the loop
 * ends after phase 11, handing control back through app.showApp().
 */
public final
class SplashScreen extends GameCanvas
        implements Runnable {

    private TuDienAnhViet app; // The main MIDlet we came from

    // Sprites of the splash animation
    private Sprite charSprite, bookSprite, wordSprite, titleSprite;

    // Base frame delay in milliseconds
    private static final int DELAY = 10;

    // Working variables for the states
    private int phase = -1;
    /**
     * slideSpeed starts at 1, so the first drop in phase 0 moves 1 px and then gains 5 px per
     * cycle.
     */
    private int frameDelay = 1, slideOffset = 34, slideSpeed = 1;
    private int charX, wordX, titleX, titleY, centerY, counter = 0;

    // Constants used in various places to create pleasant moves
    private int stepSize = 7;
    /**
     * idleFrames matches walkFrames, so restoring it in phase 9 gives the word the same six-frame
     * cycle as the walking character.
     */
    private int[] walkFrames = {0, 1, 2, 3, 4, 5}, idleFrames = {0, 1, 2, 3, 4, 5},
            blinkFrames = {6, 7};

    // Start and end time of the current frame
    private int frameStart = 0, frameEnd = 0;
    private boolean running = true;
    // Graphics object for double buffering
    private Graphics graphics;

    // Constructor
    public SplashScreen(TuDienAnhViet app) {
        // false keeps the usual key events. The canvas is drawn through getGraphics() and pushed
        // with flushGraphics().
        super(false);
        this.app = app;
        setFullScreenMode(true);
        graphics = getGraphics();

        // Load the sprites
        bookSprite = new Sprite(loadImage("1102"), 120, 49);
        // Frame sizes must divide the image sizes evenly or Sprite throws
        // IllegalArgumentException.
        titleSprite = new Sprite(loadImage("gamehd"), 176, 34);
        wordSprite = new Sprite(loadImage("po"), 31, 53);

        // Before this call the word sprite would cycle through every frame in its image.
        wordSprite.setFrameSequence(blinkFrames);

        charSprite = new Sprite(loadImage("pi"), 37, 64);
        charSprite.setFrameSequence(walkFrames);

        titleSprite.setVisible(false);

        // titleX only positions the book, at titleX + 5. With a 120 px book frame the left edge is
        // width/2 - 55.
        titleX = getWidth() / 2 - 60;
        titleY = -50;

        // The first word should be shown from the right border
        wordX = getWidth() + wordSprite.getWidth() / 2;

        // The first character comes from the left border
        charX = -charSprite.getWidth() / 2;

        // Vertical centre of the screen
        centerY = getHeight() / 2;
    }

    // Animation loop
    public void run() {
        // Loop until the animation has finished
        while (running) {
            //Now save the starting point of this run in the thread
            frameStart = (int) System.currentTimeMillis();

            switch (phase) {
                // Pause of 101 cycles at frameDelay 1 before the drop starts.
                case -1:
                    counter++;
                    if (counter > 100) {
                        counter = 0;
                        phase++;
                    }
                    break;
                // The book lands where titleY == height/2 - 10. With height 208 the target is 94;
                // from -50 the steps are 1, 6, 11, ... and the last step is clamped to hit 94
                // exactly.
                case 0: {
                    //phase 0: The booksprite comes in sliding from the top of the
                    //physical display
                    if (titleY >= getHeight() / 2 - 10) {
                        //Okay...the middle is reached...we want to stop it
                        titleY = getHeight() / 2 - 10;

                        //Now we proceed to the next phase
                        phase++;
                        frameDelay = DELAY;

                        // Initial speed for the bounce in the next phase
                        slideSpeed = 3;
                    } else {
                        // Okay...it's not yet down, so we move this baby a little lower
                        if (slideSpeed + titleY > getHeight() / 2 - 10) {
                            // We controll that the step lenth doesn't exceed the middle
                            // of the screen
                            slideSpeed = getHeight() / 2 - titleY - 10;
                        }
                        // Clamping before this add means the book never overshoots the target.
                        titleY += slideSpeed;
                        // We increase the slide speed now to operate like real gravity
                        slideSpeed += 5;
                    }
                    break;
                }
                // Runs 7 cycles (counter 1..7) with speeds 3..9, lifting the book 42 px.
                case 1:
                    frameDelay = DELAY;
                    // Let the book bounce up a little before phase 2
                    titleY -= slideSpeed;
                    slideSpeed++;
                    counter++;
                    if (counter > 6) {
                        // Okay...it's time for phase 2!
                        phase++;
                        // Just reset this for further usage
                        slideSpeed = 1;
                        counter = 0;
                    }
                    break;
                // Falls back to the same target, but gravity is only +1 per cycle, so the second
                // drop is gentler.
                case 2: {
                    // Okay...it's not yet down, so we move this baby a little lower
                    if (titleY >= getHeight() / 2 - 10) {
                        titleY = getHeight() / 2 - 10;
                        phase++;
                        // Holds for one 100 ms cycle only, because phase 3 resets the delay on its
                        // first pass.
                        frameDelay = 10 * DELAY;
                        slideSpeed = 1;
                    } else {
                        if (slideSpeed + titleY > getHeight() / 2 - 10) {
                            slideSpeed = getHeight() / 2 - titleY - 10;
                        }
                        titleY += slideSpeed;
                        // We increase the slide speed now to operate like real gravity
                        slideSpeed++;
                    }
                }
                break;
                case 3:
                    frameDelay = DELAY;
                    // Steps through every book frame until nextFrame wraps to 0. Frame 8 is then
                    // held for the rest of the animation.
                    bookSprite.nextFrame();
                    if (bookSprite.getFrame() == 0) {
                        phase++;
                        frameDelay = 3 * DELAY;
                        bookSprite.setFrame(8);
                        titleSprite.setVisible(true);
                        wordX = getWidth() / 2 + 23;
                    }
                    break;
                case 4:
                    // The title and the word rise out from behind the white
                    // rectangle painted in this phase, while the word blinks
                    counter++;
                    if (counter > 3) {
                        counter = 0;
                        wordSprite.nextFrame();
                    }

                    // slideOffset counts 34..0, giving 35 cycles of rising title and word.
                    if (slideOffset > 0) {
                        slideOffset--;
                    } else {
                        phase++;
                    }
                    break;
                case 5:
                    // The word blinks faster now, one frame every second cycle
                    counter++;
                    if (counter > 1) {
                        counter = 0;
                        wordSprite.nextFrame();
                    }

                    // Slower cycles while the character walks
                    frameDelay = 8 * DELAY;
                    // The character walks 7 px per 80 ms cycle from left of the screen until charX
                    // reaches width/2 - 11.
                    charSprite.nextFrame();

                    // This is only the little horizontal walk of the chars
                    // Do they reach the word?
                    if (charX < getWidth() / 2 - 11) {
                        // Okay, no...they have to walk on
                        charX += stepSize;
                    } else {
                        // Okay, yes...now it's time to look up for the big word
                        charSprite.setFrameSequence(new int[]{6, 7});
                        phase++;
                    }
                    break;
                case 6:
                    // Both the word and the char sprite just blink
                    frameDelay = DELAY * 15;
                    wordSprite.nextFrame();
                    charSprite.nextFrame();

                    // Count the game logic cycles
                    counter++;
                    // 10 cycles at 150 ms. The word switches frame pair halfway through.
                    if (counter == 5) {
                        // Switch the word to its next pair of frames
                        wordSprite.setFrameSequence(new int[]{8, 9});
                    } else if (counter == 10) {
                        // Okay, enough counting, lets move on
                        counter = 0;
                        phase++;
                    }
                    break;
                case 7:
                    counter++;
                    wordSprite.nextFrame();
                    charSprite.nextFrame();
                    if (counter == 1) {
                        // reset character walking
                        charSprite.setFrameSequence(walkFrames);
                        // Make it look to the screen left
                        charSprite.setTransform(Sprite.TRANS_MIRROR);
                        phase++;
                        // Again resetting the counter for usage in the new phase
                        counter = 0;
                    }
                    // falls through into phase 8
                case 8:
                    // counter reaches 9 on an odd value, so the else-if branch can fire even
                    // though even counts are handled first.
                    counter++;

                    // We want a little tripping blink of the word
                    if (counter % 2 == 0) {
                        wordSprite.nextFrame();
                    } else if (counter == 9) {
                        phase++;
                        counter = 0;
                        wordSprite.setFrameSequence(new int[]{10, 11});
                    }
                    // Now a little slower
                    frameDelay = 8 * DELAY;
                    charSprite.nextFrame();
                    // The character stops once fully past the left edge, while the word keeps
                    // blinking.
                    if (charX > -charSprite.getWidth()) {
                        charX -= stepSize;
                    }
                    break;
                case 9:
                    // Same as phase 8, then the word returns to its first frames
                    counter++;
                    // If it's an even number
                    if (counter % 2 == 0) {
                        wordSprite.nextFrame();
                    } else if (counter == 9) {
                        phase++;
                        counter = 0;
                        wordSprite.setFrameSequence(idleFrames);

                    }
                    // basically like the parts before
                    frameDelay = 8 * DELAY;
                    charSprite.nextFrame();
                    if (charX > -charSprite.getWidth()) {
                        charX -= stepSize;
                    }
                    break;
                case 10:
                    // Now it's time for the character to leave the scene
                    // And walk with the big word over the left border
                    charSprite.nextFrame();
                    wordSprite.nextFrame();
                    // The word and the character move together until the word is a full width past
                    // the left edge.
                    if (wordX > -wordSprite.getWidth()) {
                        charX -= stepSize;
                        wordX -= stepSize;
                    } else {
                        phase++;
                    }
                    break;
                case 11:
                    counter++;
                    // Runs 11 more cycles. After running is cleared, this iteration still paints
                    // and flushes once.
                    if (counter > 10) {
                        running = false;
                        // Now we are finnished here
                        Runtime.getRuntime().gc();
                        // Show the main application screen
                        app.showApp();
                    }
                // Phase 11 falls through to here, which only breaks.
                default:
                    break;
            }

            // This is the process of painting
            // First of all, paint white over all
            graphics.setColor(255, 255, 255);
            // Clears the whole back buffer each cycle, so nothing from earlier frames remains.
            graphics.fillRect(0, 0,
                    getWidth(),
                    getHeight());


            // Paint order is title, word, character, phase-4 mask, then book on top.
            if (titleSprite.isVisible()) {
                // Centre the title horizontally and shift it by the slideOffset
                titleSprite.setPosition(getWidth() / 2 -
                        titleSprite.getWidth() / 2,
                        getHeight() / 2 - titleSprite.getHeight() +
                        slideOffset);
                titleSprite.paint(graphics);
            }

            if (wordSprite.isVisible()) {
                // Centre the word on wordX and shift it by the slideOffset
                wordSprite.setPosition(wordX -
                        wordSprite.getWidth() / 2,
                        centerY - wordSprite.getHeight() +
                        slideOffset);
                wordSprite.paint(graphics);
            }

            if (charSprite.isVisible()) {
                charSprite.setPosition(charX - charSprite.getWidth() / 2,
                        centerY - charSprite.getHeight());
                charSprite.paint(graphics);
            }

            // In phase 4 a white rectangle hides the lower half of the screen,
            // the sprites rise out of it as slideOffset shrinks
            if (phase == 4) {
                // Uses the white colour still set from the background fill. Sprite painting does
                // not change the colour.
                graphics.fillRect(0, getHeight() / 2, getWidth(), 50);
            }

            // Paint the booksprite here, because we want it to be on top
            // of the slided characters :-)
            if (bookSprite.isVisible()) {
                bookSprite.setPosition(titleX + 5, titleY);
                bookSprite.paint(graphics);
            }

            // Okay, the doublebuffered paintings are ready
            // now we're saving our time again... to make sure
            // the animation runs at the same speed on different devices
            frameEnd = (int) System.currentTimeMillis();

            // Sleeps for the rest of frameDelay after the time spent on logic and painting, and
            // always at least 1 ms. Casting the millisecond clock to int drops high bits, but the
            // difference of two close readings stays correct.
            try {
                // Is the just needed time greater than how long your game logic
                // cycle should last?
                if (frameDelay - (frameEnd - frameStart) > 1) {
                    // Okay then let the "game" pause as long as the rest of the
                    // game logic cycle
                    Thread.sleep(frameDelay -
                            (frameEnd - frameStart));
                } else {
                    // Otherwise...do nothing. Except a minimum minimo
                    // sleeping to spare some other threads a chance to run
                    Thread.sleep(1);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Return the back buffer again to the physical screen
            flushGraphics();
        } // while
    } // run

    /**
     * Each call starts a new thread running this loop.
     */
    public void start() {
        running = true;
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Reads a resource from the jar root. Each byte at an index divisible by 3 becomes its bitwise
     * complement minus 14 before decoding; the other bytes pass through unchanged.
     */
    private Image loadImage(String fileName) {
        try {
            InputStream is = this.getClass().getResourceAsStream("/" + fileName);

            // The buffer size comes from available(), and only one read() call fills it.
            byte[] imgData = new byte[is.available()];
            is.read(imgData);
            for (int k = 0; k < imgData.length; k += 3) {
                imgData[k] = (byte) ((~(imgData[k])) - 14);
            }

            return Image.createImage(imgData, 0, imgData.length);
        } catch (IOException ie) {
            // Pass the exception on unchanged without declaring it
            throw SplashScreen.<RuntimeException>rethrow(ie);
        }
    }

    /**
     * Generic cast trick that lets a checked IOException escape a method that does not declare it.
     * The RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

} // Splash
