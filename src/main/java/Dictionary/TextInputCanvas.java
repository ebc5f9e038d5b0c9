package Dictionary;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text box drawn onto a Graphics supplied by the caller through drawInput(); paint() draws
 * nothing. Text is kept as two strings around the cursor, and a background thread blinks the
 * cursor and commits a multi-tap character after a few idle frames.
 */
public final class TextInputCanvas extends Canvas implements Runnable {	
	/*
	 * 每一次paint的时间间隔
	 */
	private int frameInterval=200;
	/*
	 * 文本框的起始坐标x
	 */
	private int originX;
	/*
	 * 文本框的起始坐标y
	 */
	private int originY;
	/*
	 * 文本框高度
	 */
	private int height;
	/*
	 * 文本框宽度
	 */
	private int width;
	/*
	 * Graphics
	 */
	private Graphics graphics;

	
	/*
	 * 该文本框是否处于激活状态
	 */
	private boolean active;

	/*
	 * 是否具有1-9键盘
	 */
	private boolean digitKey;
	/*
	 * 字体
	 */
	private Font font;
	/*
	 * 在getline的值不改变的情况下，空闲的帧数
	 */
	private int idleFrames;
	/*
	 * 光标状态 在0显示，1隐藏。
	 */
	private int cursor=0;
	/*
	 * 输入法 0英语小写 1英语大写 2数字
	 */
	private int inputMode=0;
	/*
	 * 目前正在键入的某个键所对应的字符 的集合
	 */
	private char keypressed[];
	
	/*
	 * 目前定位到按键对应字符集合中的哪个字符
	 */
	private int index=-1;
	/*
	 * 最后点击的数字键
	 */
	private int lastKey=-1000;
	
	
	/*
	 * 目前的可能出现的点击的字
	 */
	private String pendingChar="";
	
	/********************绘图**********/
	private long time=0;
	private long nexttime=0;
    
	
	
	private String[]strs={"abc","ABC","123"};
	/*
     * 英文输入时用到的字符
     */
    private final char[]英文输入法1={'?','!','1'};
    private final char[]英文输入法2={'a','b','c','2'};
    private final char[]英文输入法3={'d','e','f','3'};
    private final char[]英文输入法4={'g','h','i','4'};
    private final char[]英文输入法5={'j','k','l','5'};
    private final char[]英文输入法6={'m','n','o','6'};
    private final char[]英文输入法7={'p','q','r','s','7'};
    private final char[]英文输入法8={'t','u','v','8'};
    private final char[]英文输入法9={'w','x','y','z','9'};
    private final char[]英文输入法0={' ','0'};
    
    private final char[]英文输入法大写1={'.','?','!','1'};
    private final char[]英文输入法大写2={'A','B','C','2'};
    private final char[]英文输入法大写3={'D','E','F','3'};
    private final char[]英文输入法大写4={'G','H','I','4'};
    private final char[]英文输入法大写5={'J','K','L','5'};
    private final char[]英文输入法大写6={'M','N','O','6'};
    private final char[]英文输入法大写7={'P','Q','R','S','7'};
    private final char[]英文输入法大写8={'T','U','V','8'};
    private final char[]英文输入法大写9={'W','X','Y','Z','9'};
    private final char[]英文输入法大写0={' ','0'};
    
    private final char[]数字输入法1={'1'};
    private final char[]数字输入法2={'2'};
    private final char[]数字输入法3={'3'};
    private final char[]数字输入法4={'4'};
    private final char[]数字输入法5={'5'};
    private final char[]数字输入法6={'6'};
    private final char[]数字输入法7={'7'};
    private final char[]数字输入法8={'8'};
    private final char[]数字输入法9={'9'};
    private final char[]数字输入法0={'0'};
    
    private char[]letter={
    		/*	q w e r t y u i o p */
    		'q','w','e','r','t','y','u','i','o','p' ,
	  		/* a s d f g h j k l */
    		'a','s','d','f','g','h','j','k','l',
    		/* z x c v b n m*/
    		'z','x','c','v','b','n','m',
    		/* , . SPACE */
    		',','.',' ',
		
	  		/* @ ? " ( ) 1 2 3 * + */
		'@','?','"','(',')','1','2','3','*','+',
	  		
	   		/* = 4 5 6 # - */
		'=','4','5','6','#','-',
		/* 7 8 9 0 ; : ! */
		'7','8','9','0',';',':','!',
		/* Q W E R T Y U I O P */
		'Q','W','E','R','T','Y','U','I','O','P',
		 /* A S D F G H J K L */
		'A','S','D','F','G','H','J','K','L',
		 /* Z X C V B N M */
		'Z','X','C','V','B','N','M'};
    
       
    /*
     * 所有可能会操作到的键码Q...M
     */
    private  int codes[]={
    		/* q w e r t y u i o p */
    		113,119,101,114,116,121,117,105,111,112,
	  		/* a s d f g h j k l */
    		97,115,100,102,103,104,106,107,108,
    		/* z x c v b n m*/
    		122,120,99,118,98,110,109,
    		/* , . SPACE @ ? " ( ) */		
	  		44,46,32,64,63,34,40,41,
	  		/* 1 2 3 * + = 4 5 6 # - */	
	  		49,50,51,42,43,61,52,53,54,35,45,
	  		55,56,57,48,59,58,33,
	  		/* Q W E R T Y U I O P */
	  		81,87,69,82,84,89,85,73,79,80,
	  		/* A S D F G H J K L */
	  		65,83,68,70,71,72,74,75,76,
	  		/* Z X C V B N M */
	  		90,88,67,86,66,78,77};
	
    /*
     * 拼接字符串用
     */
    private StringBuffer sb;


	/*
	 * 文本框中光标之前的内容
	 */
	private String text="";
	
	/*
	 * 光标之后的文字，光标左移时从text末尾移入，右移时移回text
	 */
	private String textAfterCursor="";
	/*
	 * 文本框内容是否发生改变
	 */
	private boolean isTextChanged=false;
	/*
	 * 构造函数，文本框的x、y 坐标，文本框的宽度，画布的高度，是否激活，画笔
	 */
	public TextInputCanvas(int x, int y, int width,int height, boolean active,
			Graphics graphics,TuDienAnhViet myGameMidlet) {

		// The box is always placed at (5, 25) with height 30, whatever x, y and height are passed;
		// only width is taken from the arguments.
		this.originX = 5;
		this.originY = 25;
		this.width = width;
		this.height = 30;

		this.graphics = graphics;
		sb=new StringBuffer();
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_MEDIUM);
		graphics.setFont(font);
		// getGameAction returns 0 for a key with no game action. If none of 0-9 maps to one, the
		// device is treated as having no number keypad and key codes are looked up as characters
		// instead.
		if(this.getGameAction(Canvas.KEY_NUM0)==0
				&&this.getGameAction(Canvas.KEY_NUM1)==0
				&&this.getGameAction(Canvas.KEY_NUM2)==0
				&&this.getGameAction(Canvas.KEY_NUM3)==0
				&&this.getGameAction(Canvas.KEY_NUM4)==0
				&&this.getGameAction(Canvas.KEY_NUM5)==0
				&&this.getGameAction(Canvas.KEY_NUM6)==0
				&&this.getGameAction(Canvas.KEY_NUM7)==0
				&&this.getGameAction(Canvas.KEY_NUM8)==0
				&&this.getGameAction(Canvas.KEY_NUM9)==0
				)
			this.digitKey=false;
		else
			this.digitKey=true;

		// The run loop never returns, so every instance keeps one thread running for the life of
		// the program.
		Thread thread = new Thread(this);
		thread.start();
	}
	
	public final void setEnabled(boolean b){
		this.active=b;
	}
	
	/*
	 * 为文本框设置内容
	 */
	public final void setText(String text) {
		this.text = text;
		this.textAfterCursor="";
	}
	
	/**
	 * Uses the shared buffer, so each result must become a String before the next concat or
	 * getText call.
	 */
	private String concat(String text1,String text2){
		sb.delete(0,sb.length());
		sb.append(text1);
		sb.append(text2);
		return sb.toString();
	}
	

	/*
	 * 获得文本框内容
	 */
	public final String getText() {		
		// Full content is the text before the cursor followed by the text after it.
		sb.delete(0,sb.length());
		sb.append(text);
		sb.append(textAfterCursor);
		return sb.toString();
	}
	
	/*
	 * 输入英语
	 */
	private void appendKeyChar(int keyCode) {
		// codes and letter are parallel arrays of 78 entries, and each code is the character's own
		// value; for example 113 gives 'q' and 61 gives '='. An unmatched key code adds nothing.
		for(int i=0;i<codes.length;i++){
			if (keyCode == codes[i]) {
				text =concat (text,String.valueOf(letter[i]));
				isTextChanged=true;
				break;
			}
		}
	}

	/*
	 * 退格键
	 */
	public final void deleteLastChar() {
		// Removes only the character before the cursor and does nothing on empty text; the text
		// after the cursor is kept. Like a cursor move, it ends the multi-tap character, so the
		// next digit press starts a new one.
		int textlen = text.length();
		if (textlen > 0) {
			if (textlen == 1) {
				text="";
			} else {
				text =text.substring(0, textlen - 1);
			}
			isTextChanged=true;
			this.pendingChar="";
			this.index=0;
			this.lastKey=-1000;
		}
	}

	// Synchronized with the idle commit in run(), which resets the same multi-tap state.
	protected final synchronized void keyPressed(int keyCode) {
		if (active==true) {
			int mappedKey=KeyMapper.getInstance().mapKey(keyCode);
			// Moves the cursor left by shifting the last character of text to the front of
			// textAfterCursor. Resetting the last key to -1000, which matches no key, makes the next
			// digit press start a new character.
			if(keyCode==-3){
				int textlen=text.length();
				if(textlen>0){
					String lasttext=text.substring(textlen-1, textlen);					
					this.textAfterCursor=concat(lasttext, this.textAfterCursor);
					if(textlen>1){
						text =text.substring(0, textlen - 1);
					} else {
						text="";
					}
					this.pendingChar="";
					this.index=0;
    				this.lastKey=-1000;	    				
				}
			}else if(keyCode==-4){
				this.pendingChar="";
				this.index=0;
				this.lastKey=-1000;	    				
				int afterlen=textAfterCursor.length();		
				if (afterlen > 0) {
					String firstchar=textAfterCursor.substring(0,1);
					text=concat(text,firstchar);					
					if (afterlen == 1) {
						textAfterCursor="";
					} else {
						textAfterCursor =textAfterCursor.substring(1, afterlen);
					}
				}				
			}
			
			if(this.digitKey){
				if (mappedKey == 211) {
					// Cycles through modes 0, 1, 2 and back to 0, keeping inputMode a valid index
					// into strs.
					if (this.inputMode >=2)
						this.inputMode=0;
					else
						this.inputMode++;
				} else	if(mappedKey==-202){
		    		this.deleteLastChar();
		    	} else {
					switch (keyCode) {
					case Canvas.KEY_NUM1:
						this.keypressed=this.inputMode==0?英文输入法1:this.inputMode==1?英文输入法大写1:数字输入法1;
						break;						
					case Canvas.KEY_NUM2:
						// "abc"
						this.keypressed=this.inputMode==0?英文输入法2:this.inputMode==1?英文输入法大写2:数字输入法2;
	    				break;
					case Canvas.KEY_NUM3:
						// "def"
						this.keypressed=this.inputMode==0?英文输入法3:this.inputMode==1?英文输入法大写3:数字输入法3;
	    				break;
					case Canvas.KEY_NUM4:
						// "ghi"
						this.keypressed=this.inputMode==0?英文输入法4:this.inputMode==1?英文输入法大写4:数字输入法4;
	    				break;
					case Canvas.KEY_NUM5:
						// "jkl"
						this.keypressed=this.inputMode==0?英文输入法5:this.inputMode==1?英文输入法大写5:数字输入法5;
	    				break;
					case Canvas.KEY_NUM6:
						// "mno"
						this.keypressed=this.inputMode==0?英文输入法6:this.inputMode==1?英文输入法大写6:数字输入法6;
	    				break;
					case Canvas.KEY_NUM7:
						// "pqrs"
						this.keypressed=this.inputMode==0?英文输入法7:this.inputMode==1?英文输入法大写7:数字输入法7;
	    				break;
					case Canvas.KEY_NUM8:
						// "tuv"
						this.keypressed=this.inputMode==0?英文输入法8:this.inputMode==1?英文输入法大写8:数字输入法8;
	    				break;
					case Canvas.KEY_NUM9:
						// "wxyz"
						this.keypressed=this.inputMode==0?英文输入法9:this.inputMode==1?英文输入法大写9:数字输入法9;
	    				break;
					case Canvas.KEY_NUM0:
						// "0 "
						this.keypressed=this.inputMode==0?英文输入法0:this.inputMode==1?英文输入法大写0:数字输入法0;
	    				break;
					default:
						this.keypressed=null;
					}
					if(this.keypressed!=null){
						// A different key, or any key in digit mode (one character per key),
						// appends the first character of its set.
						if(this.lastKey!=keyCode || this.inputMode==2){
							this.lastKey=keyCode;
							this.idleFrames=0;
		    				this.index=0;
		    				text =concat (text, String.valueOf(this.keypressed[index]));
		    				pendingChar=this.keypressed[index]+"";
		    				this.isTextChanged=true;
						}else{
							// Pressing the same key again cycles the set and wraps around. With
							// key 2 in mode 0, presses give a, b, c, 2, then a again.
							this.index++;
			    			if(this.index>=this.keypressed.length){
			    				this.index=0;
			    				this.idleFrames=0;
			    			}
			    			// Replaces the character added by the previous press. Cursor moves
			    			// and deletes reset the last key, so this never replaces a character
			    			// on the far side of a move or an earlier one.
			    			int len=this.text.length();
			    			if(len>1){
			    				this.text=this.text.substring(0,len-1);
			    			} else if(len==1){
			    				this.text="";
			    			}
		    				text =concat (text, String.valueOf(this.keypressed[index]));
		    				pendingChar=this.keypressed[index]+"";
			    			this.isTextChanged=true;
			    		}		    				    				    				    							
					}
				}
			} else {			
				// Without a keypad, key code 8 also deletes.
				if (mappedKey == -202 ||keyCode==8) {
					this.deleteLastChar();
				} else {					
					this.appendKeyChar(keyCode);
				}
			}
		}
	}

	/**
	 * Only delete repeats when held; character keys do not.
	 */
	protected final void keyRepeated(int keyCode){
		if(active){
			int mappedKey=KeyMapper.getInstance().mapKey(keyCode);
	    	if(mappedKey==-202){
	    		this.deleteLastChar();
	    	}
		}
	}
	
	public final void drawInput(){
		// Drawing time is measured here so run() can shorten its sleep by the same amount.
		time=System.currentTimeMillis();
		if(!active){
			graphics.setColor(255, 255, 255);
			graphics.fillRoundRect(originX-1, originY-1, this.width-8, height+2, 7, 7);
			graphics.fillRoundRect(originX, originY, this.width-10, height, 7, 7);
		}
		
		if (active) {
			graphics.setColor(255, 51, 0);
			graphics.fillRoundRect(originX-1, originY-1, this.width-8, height+2, 7, 7);
			graphics.setColor(255, 255, 255);
			graphics.fillRoundRect(originX, originY, this.width-10, height, 7,7);			
			graphics.setColor(255, 255, 255);
			graphics.fillRoundRect(originX, originY, this.width-10, height, 7, 7);
			graphics.setColor(153, 255, 204);
			// The mode label sits in a 31-pixel box at the right end of the field.
			graphics.fillRect(originX+this.width-42,originY+1,31,height-2);
			graphics.setFont(font);
			graphics.setColor(102, 204,255);
			graphics.drawString(strs[inputMode], originX+this.width-42, originY+1, 0);
		} 
			
		graphics.setColor(0, 0, 0);
		graphics.setFont(font);
		graphics.drawString(this.getText(), originX + 2, originY + 2, 0);

		// 画光标
		if (cursor == 0&&active==true) {
			graphics.setFont(font);

			graphics.setColor(0, 0, 0);
			int x = 0;

			//得到光标前文字的x坐标
			if(!"".equals(text))
				x=font.stringWidth(text);
			
			
			graphics.drawLine(originX + 2+x, originY + 2, originX
					+ 2+x, originY + height - 4);
		}
		nexttime=System.currentTimeMillis();
	}
	
	/**
	 * Drawing happens only through drawInput().
	 */
	protected final void paint(Graphics g) {
		
	}
	
	public final void setTextChanged(boolean isTextChanged) {
		this.isTextChanged=isTextChanged;
	}

	public final boolean isTextChanged() {
		return isTextChanged;
	}
	

	public final void run() {
		long sleeptime;
		for(;;){
			try {
				while(true){
					/*
					 * 空闲超过3帧，则确认当前正在键入的字符
					 */
					synchronized (this) {
						idleFrames++;
						// After more than 3 frames (about 800 ms at 200 ms each) the pending character
						// is committed, so the same key then starts a new character. The count
						// restarts when a new key starts a character and on wrap-around, not on each
						// cycling press.
						if(idleFrames>3){
							if(!"".equals(pendingChar)){
								isTextChanged=true;
								idleFrames=0;
			    				this.pendingChar="";
			    				this.index=0;
			    				this.lastKey=-1000;	    				
							}
						}
					}
					if(cursor==1)
						cursor=0;
					else
						cursor=1;
					// With a 50 ms draw the thread sleeps 150 ms; if drawing took 200 ms or more
					// there is no sleep.
					sleeptime=frameInterval-(nexttime-time);
					if(sleeptime>0)
						Thread.sleep(sleeptime);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/*
	 * 判断坐标是否落在文本框内
	 */
	public final boolean hitTest(int x, int y, int w, int h) {
		if(x >= this.originX 
	            && x < this.originX + w
	            && y >= this.originY 
	            && y <= this.originY + this.height){
			return true;
	    }else{
	        return false; 
	    }
	}
}
