package Dictionary;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen game canvas that runs its own loop thread. It draws three panels: activeScreen 0 is
 * the text input, 1 is the word list and 2 is the meaning panel. The options menu and the about
 * animation are drawn over these panels.
 */
public final class DictionaryCanvas extends GameCanvas implements Runnable {
			public TextInputCanvas tf;
			private Sprite[] menuSprites; 
			private int scnWidth, scnHeight; 				
			public TuDienAnhViet midlet;
			private Graphics g; 
			
			private Image imgTopBand, imgBottomBand; 
			
			private boolean isShowMenu = false;
			private boolean showAbout = false;
			private TextLoader page;
			private Vector vPage;
			private Vector vWord;
			private Vector vDefine;
			private String prevPage = " ";
			private String typedWord = " ";
			private WordListBox wl; 
			private MenuList mpl;

			/**
			 * Holds only 0, 1 or 2. The draw loop turns this value into panel focus through
			 * setPanels.
			 */
			private byte activeScreen = 0; 

			private String prevWord = "";
			private boolean _running; 

			private int selectedOption = 0; 
			private String prevWordChecked = "";
			private String prevMatch = ""; 

			/**
			 * Has two uses. While typing, it counts ticks toward the 15-tick delay. In the about
			 * animation, it counts frames up to 20 and sets the square size. The escape path
			 * resets it to 0 when switching back.
			 */
			private int count = 0;
			private boolean isEscape = false; 
			
		    private String[] aboutText = {"Bạn sử dụng các phím UP (2)",
		    		"phím Down (8) để chọn từ", "phím * để chuyển đổi giữa các cửa sổ" };
			/**
			 * One flag per about line; 1 means that line is fully typed. chIndx is the typing
			 * position within the current line.
			 */
			private byte[] nextChar = new byte[3]; 
			private int chIndx = 0;
			private long sleepTime = 0; 

			private String matchedDefine;
			/**
			 * Starts at -1, so a second press at the list edge is needed to move to the next
			 * panel. It goes back to -1 after the switch.
			 */
			private byte edgePresses = -1; 
			
			//các thiết lập ban đầu trước khi gọi hàm update....
			public DictionaryCanvas() {
				super(false); 
				setFullScreenMode(true);
			}//end construct
			
			public DictionaryCanvas(TuDienAnhViet midlet) {
				super(false); 
				//setFullScreenMode for a GameCanvas is set here
				setFullScreenMode(true);
				
				//**gán midlet**
				this.midlet = midlet;
				
				//**lấy kích thước cửa sổ**
				this.scnWidth = this.getWidth();
				this.scnHeight = this.getHeight();
			
				//**lấy Graphics của thằng canvas**
				this.g = this.getGraphics();
				
				//cho đây là 1 chỗ để nhập chữ
				tf = new TextInputCanvas(5, 25, this.scnWidth, 30, false, this.g, this.midlet );
				tf.setEnabled(true);
				
				new Placeholder();
				new Spare();
				
				page = new TextLoader();			
				vPage = new Vector();
				vWord = new Vector(); 
				vDefine = new Vector(); 
				
				//*** menu sprites **//
				menuSprites = new Sprite[5]; // 5 items in the menu
				
				//*** vùng hiện list từ tương tự ***//
				wl = new WordListBox(5, 60, this.scnWidth - 10, 60);
				
				//*** vùng hiện cả núi các nghĩa của từ gốc ***//
				mpl = new MenuList(5, 130, this.scnWidth - 10, this.scnHeight - 160);
				
				nextChar[0] = nextChar[1] = nextChar[2] = 0;
				sleepTime = 150;
			} // end constructor
			
			public final void start()
			  {
			    this._running = true; 

			    //* the canvas loop runs in its own thread
			    Thread t = new Thread(this); 

			    //* start
			    t.start();
			  }
			
			/**
			 * Lazily loads the sprite of one menu entry
			 * @param j index of the menu entry (0..4)
			 */
			private Sprite getMenuSprite( int j ) {
				
				// Frame 1 is the highlighted look. Entry 0 starts highlighted because it is the
				// default selection.
				if ( j < 5 && menuSprites[j] == null ) {
					try {
						String img = "";
						switch (j) {
						case 0:
							img = "/tratu.png";
							break;
						case 1:
							img = "/tutruoc.png";
							break;
						case 2:
							img = "/tusau.png";
							break;
						case 3: 
							img = "/huongdan.png";
							break;
						case 4:
							img = "/thoat.png";
						}
						Image entry = Image.createImage( img );
						
						menuSprites[j] = new Sprite( entry, 99, 20);
						//diem mac dinh se nhin vao dau tien khi hien menu
						if( j == 0){
							menuSprites[0].setFrame(1);
						}
						
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				return menuSprites[j];			
			}
			
			/**
			 * Takes the sprites from getMenuSprite, which creates any not yet drawn. It clears the
			 * first highlighted entry other than selectedOption, then highlights i.
			 */
			private void selectMenuSprite(int i){
				for(int j=0; j<5; j++){
					if(j != selectedOption)
						if(getMenuSprite(j).getFrame() == 1){
							menuSprites[j].setFrame(0);
							break;
						}
				}
				//menu dang dc chon
				getMenuSprite(i).setFrame(1);
			
			}
			
			private Image getTopBand() {
				if (imgTopBand == null) {
					try {
						imgTopBand = scaleImage( Image.createImage("/menutren.png") );
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return imgTopBand;
			}
			private Image getBottomBand() {
				if (imgBottomBand == null) {
					try {
						imgBottomBand = scaleImage( Image.createImage("/menuduoi.png") );
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return imgBottomBand;
			}
			protected final void keyPressed(int keyCode) {
				
				// The input field gets the raw key code, but not while the menu is shown. The
				// panels below get the mapped code.
				if ( !showAbout )
					tf.keyPressed(keyCode);
				int external_keyCode = KeyMapper.getInstance().mapKey(keyCode);
				
				// pass qua WordBox
				if(activeScreen == 1 && !showAbout){
					wl.handleKey( external_keyCode);
				}
				// pass qua MeaningPanel
				if(activeScreen == 2 && !showAbout){
					mpl.handleKey( external_keyCode );
				}
				
				// && binds tighter than ||. This reads as 222 in any state, or 208 only while the
				// menu is shown.
				if(external_keyCode == 222 || showAbout && external_keyCode == 208)
				{
					if(!showAbout){
						if(activeScreen == 0){
							activeScreen = 1;
						}
						else if(activeScreen == 1 && ( wl.getLastVisible() == wl.getItemCount()-1 
								|| wl.getItemCount() < 0) ){
							edgePresses++;
							if(edgePresses == 1){
							activeScreen = 2;
							edgePresses = -1;
							}
						}					
					} else {
						// Selection wraps around within 0..4.
						if(this.selectedOption < 4) {
							this.selectedOption+=1;
						} else this.selectedOption = 0;
					
						selectMenuSprite( this.selectedOption );
					}
				}
				if(external_keyCode == 221 || showAbout && external_keyCode == 202)
				{
					if(!showAbout){
						if(activeScreen == 2){
							if(mpl.getTopIndex() == 0){
								activeScreen = 1;
							}
						}
						else if(activeScreen == 1 
								&& wl.getFirstVisible() == 0 ){
							edgePresses++;
							if(edgePresses == 1){
								activeScreen = 0;
								edgePresses = -1;
							}
						}
					} else {
						if(this.selectedOption > 0) {
							this.selectedOption-=1;
						}
						else this.selectedOption = 4;
						
						selectMenuSprite( this.selectedOption );
					}
				}
				
				//Phím này chỉ có tác dụng trong việc ẩn hiện menu
				if(external_keyCode == -201)
				{
					// When the about animation is running, this key leaves it and resets its state
					// instead of toggling the menu.
					if(!isEscape)
					{
						if(isShowMenu == false)
						{
							isShowMenu = true;
							showAbout = true;
						}
						else
						{
							isShowMenu = false;
							showAbout = false;
							this.selectedOption = 0;
							selectMenuSprite(0);
						}
					}else{
						sleepTime = 100;
						isEscape = false;
						showAbout = false;
						isShowMenu = false;
						this.count = 0;
						this.selectedOption = 0;
						
						//dat lai các diem ve
						nextChar[0] = nextChar[1] = nextChar[2] = 0;
						chIndx = 0;
						selectMenuSprite(0);
					}
				}
				//chuyển vòng giữa các cửa sổ
				if(external_keyCode == 212)
				{
					if(activeScreen < 2)
						activeScreen ++;
					else 
						activeScreen = 0;
				}				
				if(external_keyCode == 225 || external_keyCode == 205)
				{
					//tra tu hoac hien efect
					if(!showAbout)
					{
						//tra tu - b4 đc
						if(activeScreen == 0)
						{
							if(external_keyCode == 225){
								TextInputScreen isc = new TextInputScreen( this , "enter word here" , tf.getText(),  
										this.scnWidth, this.scnHeight - 20);
								midlet.display.setCurrent( isc );
							}
							
						}
						//nguoi dung chon 1 tu tu list WordBox
						//TU DONG DO NGHIA
						if(activeScreen == 1)
						{
							//lay index cua 1 item dang chon
							synchronized (vWord) {
								int selindex = wl.getSelected();
								// An empty list has no word to show.
								if(selindex >= vWord.size())
									return;
							
								// vWord and vDefine are parallel, so one list index selects both the
								// word and its line.
								String word_String = (String)vWord.elementAt(selindex);
							
								if(!word_String.equals( prevWord ))
								{
									//lay nghia
									String define = (String)vDefine.elementAt(selindex);
							
									//lay dc nghia roi thi set no vao pane
									this.setMeaningText( define );
								
									LookupHistory.get(this).record(word_String, define);
								
								
									prevWord = word_String;
									// The panel no longer shows the menu's look-up.
									prevMatch = "";
								}
							}
							
							// Returning here skips the history record and menu handling below.
							return;
						}
					}
					else{ 
						//chon 1 muc trong menu
						switch( this.selectedOption ){
						case 0: {
							String selected = tf.getText().toLowerCase();
							synchronized (vWord) {
								if( !selected.equals( prevMatch ))
									if( selected.length() >= 2 && !vWord.isEmpty() ){
										int length = vWord.size() ;
										for(int i = 0 ; i < length ; i ++){
											String word = (String)vWord.elementAt(i);
											if(  selected.equals(word.trim()) ){
												prevMatch = selected;
												String define = (String)vDefine.elementAt(i);
												this.matchedDefine = define;
												this.setMeaningText(this.matchedDefine);
												// The panel no longer shows the word chosen in the list.
												prevWord = "";
												break;
											}										
										}
									}
							}
							// Only a word found in the list has a meaning to record.
							if( selected.equals( prevMatch ))
								LookupHistory.get(this).record(selected, matchedDefine);
							break;
						}
						// Stepping is clamped, so the index stays within 0..size-1 before select.
						case 1: {
								//lui lai trong lich su
								if( LookupHistory.get(this).getIndex() > 0 ) 
									LookupHistory.get(this).move(-1);
								if (LookupHistory.get(this).getEntries().size() > 0) {
									int idx = LookupHistory.get(this).getIndex();
									LookupHistory.get(this).select(idx);
									this.tf.setText( LookupHistory.get(this).getSelected() );
									LookupHistory.get(this).show();
									prevWord = prevMatch = "";
								}
								break;
							}
						case 2: {
								//tien toi trong lich su
								if( LookupHistory.get(this).getIndex() <  
										LookupHistory.get(this).getEntries().size()-1 ) 
									LookupHistory.get(this).move(1);
								if (LookupHistory.get(this).getEntries().size() > 0) {
									int idx = LookupHistory.get(this).getIndex();
									LookupHistory.get(this).select(idx);
									this.tf.setText( LookupHistory.get(this).getSelected() );
									LookupHistory.get(this).show();
									prevWord = prevMatch = "";
								}
								break;
							}
						case 3: {
								// Starts the about animation, with the loop ticking every 50 ms.
								isEscape = true;
							    sleepTime = 50;
								break;
							}
						case 4:
							// Stop the loop before closing and exiting so run() exits after its
							// current pass.
							this._running = false;
							this.midlet.getStatus().close();
							
							this.midlet.exit();
							break;
						default: break;
						}
					}
				}
				
			}//end method
			
			private void setPanels (boolean a, boolean b, boolean c){
				this.tf.setEnabled(a);
				this.wl.setFocused(b);
				this.mpl.setFocused(c);
			}

			protected final void keyReleased(int keyCode) {
			}
			protected final void keyRepeated(int keyCode) {
			}

			//for resize window runtime
			protected final void sizeChanged(int arg0, int arg1) {
				super.sizeChanged(arg0, arg1);
			}
			
			public final void run() {
				while (_running) {
					
					if(!isEscape){
						//******start bắt biến***************************
						//ước lượng sư thay đổi của tf
						if(tf.isTextChanged()){
							count ++;
							// A change is acted on only after the text has stayed flagged for 15
							// ticks. With sleepTime 150 that is about 2.25 s plus drawing time.
							if(count == 15){
								//lấy đc giá trị từ trường nhập text
								if(tf.isTextChanged()){
									typedWord = tf.getText().toLowerCase();
									
									//**kiem tra neu tu tren text field khong thuoc trang da nap**
									if(!typedWord.startsWith( prevPage ) && typedWord.length() >= 2){
										//load trang sach moi
										if( !vPage.isEmpty() ){
											vPage.removeAllElements();
										}
										
										String truefile = "";
										//***khời tạo_1_tên_trang_sách_mà_ta_sẽ_lấy_data_về***
										//* dich ve dang number cho nhanh :)
										int i = typedWord.startsWith("ca") ? 0
												: typedWord.startsWith("co") ? 1
												: typedWord.startsWith("di") ? 2
												: typedWord.startsWith("in") ? 3
												: typedWord.startsWith("pr") ? 4
												: typedWord.startsWith("re") ? 5 : 6;
										
										switch (i) {
									
										//check for "ca|"
										case 0: {
												if( typedWord.compareTo("capturing") <= 0 )
													truefile = "ca1.txt";
												else 
													truefile = "ca2.txt";

										} //end case 0 $ca|
											break;
										
										//check for (co|) : 3 slots	
										case 1: { 
											if( typedWord.compareTo("comradeship") <= 0)
												truefile = "co1.txt";
											else if ( typedWord.startsWith("con") )
												truefile = "co2.txt";
											else 
												truefile = "co3.txt";
											break;
										}//end 3 slots $co|
										
									
									//check for (di|) : 2 slots	
									case 2: { 
										// "disc" < "disf" gives di1.txt; "dish" gives di2.txt.
										if( typedWord.compareTo("disf") < 0 )
											truefile = "di1.txt";										
										else truefile = "di2.txt"; 
										break;
									}//end 2 slots $di|
										
										
									//check for (re|) : 3 slots	
									case 5: { 
										if( typedWord.compareTo("red") < 0 )
											truefile = "re1.txt";
										else if (typedWord.compareTo("ren") < 0)
											truefile = "re2.txt"; 
										else 
											truefile = "re3.txt";
										
										break;
									}//end 3 slots $re|
										
										
										
									//check for (in|) : 4 slots	
									case 3: { 
											if ( typedWord.compareTo("indi") < 0 )
												truefile = "in1.txt"; 
											else if ( typedWord.compareTo("ing") < 0 )
												truefile = "in2.txt"; 
											else	if ( typedWord.compareTo("int") < 0 )
												truefile = "in3.txt"; 
											else 											 
												truefile = "in4.txt";
										
										break;
									}// end 4 slots $in|
										
										
									//check for (pr|) : 2 slots	
									case 4: { 
										if(typedWord.compareTo("pri") < 0)
											truefile = "pr1.txt";
										else  
											truefile = "pr2.txt";
										break;
									}//end 2 slots $pr|
										
									//cac trang con lai dat ten theo 2 ki tu dau
									default: truefile = typedWord.substring(0, 2) + ".txt";
								}//end Switch 
									
									//**gán vào file 1 file hẳn hoi**
									page.setPath(truefile);
									
									//**back up văn trang cuộn hiện lên **
									prevPage = truefile;
								
									// Each "\n"-separated line of the page is one dictionary
									// entry.
									String ss = page.readText();
									
									//**caí ss là 1 dãy xzy...**
									Tokenizer st = new Tokenizer(ss, "\n");
									while (st.hasMoreTokens()) {
										//bắt từng dòng miô tả 1 từ phân cách nhau bằng \n
										String line = st.nextToken();
										//cho tụi nó vào Vector
									vPage.addElement(line);
									}
									
									//refresh current input-text
									tf.setTextChanged(false);
									Runtime.getRuntime().gc();
								}
								
								// The candidate list is rebuilt only when the input differs from
								// the last checked input.
								if(!typedWord.equals( prevWordChecked )){
									if(typedWord.length() >= 2){
										//check xong
										prevWordChecked = typedWord;
										//kiểm tra nội bộ pha
										int c = vPage.size();
									
										// The key handler reads vWord and vDefine under the same lock.
										synchronized (vWord) {
											if( !vDefine.isEmpty() ){
												vWord.removeAllElements();
												vDefine.removeAllElements();
											}
											int k = 0;
										
											// Keeps at most 5 entries that start with the input, in
											// file order.
											for(int i = 0; i < c ; i++)
											{
												String line = (String)vPage.elementAt(i);
												//thấy sách đã mở lần trang đc load rồi
												if(line.startsWith( typedWord ))
												{
													int marker = line.indexOf("[P]");
													// Each matching line needs "[P]" at index 1 or
													// later. The word is the text before the single
													// character that precedes "[P]".
													String temp = line.substring(0, marker-1);
													vWord.addElement( temp );
													vDefine.addElement( line );
												
													if(++k == 5)
													{
														break;
													}	
												}
											}
											String[] rs = new String[ vWord.size() ];
											for( int i = 0; i< rs.length; i ++)
												rs[i] = (String)vWord.elementAt(i);
										
											//*update the word key
											this.wl.setItems( rs );
										}
									
										Runtime.getRuntime().gc(); 
									} 
								}
							}//end if
							count = 0;
							tf.setTextChanged(false);
						}
						}
						else
						{
							count = 0 ;
						}
					
						//**vẽ màn hinh**
						//**back ground**
						this.g.setColor(204, 204, 204);
						this.g.fillRect(0, 0, scnWidth, scnHeight);
					
						// Exactly one panel has focus, matching activeScreen.
						if( activeScreen == 0 ) setPanels(true, false, false);
						if( activeScreen == 1 ) setPanels(false, true, false);
						if( activeScreen == 2 ) setPanels(false, false, true);
						
						//**textfield**
						tf.drawInput();
					
						//*word list* ----> rectangular label
						this.wl.paint( this.g );
					
						//*meaning panel*
						this.mpl.paint( this.g );
					
						// vẽ menu
						if ( isShowMenu ){
							for(int i=0; i<5; i++){			
								// Entries sit 20 px apart from scnHeight-120. The last one ends at
								// scnHeight-20, just above the 21 px bottom band.
								getMenuSprite(i).setPosition(0, scnHeight-120 + i*20);
								getMenuSprite(i).paint(g);
							}
						}
					
						//Top image
						this.g.drawImage(getTopBand(), 0, 0, 0);
						//Bottom image
						this.g.drawImage(getBottomBand(), 0, scnHeight-21, 0);
						//end menu
					
						//Title
						FontHelper.showCenteredText(this.g, "English-VietNamese", 0, -1, scnWidth / 2, -4);      
						// Labels
						FontHelper.showText(this.g, "Menu", 0, -1, 3, scnHeight - 20);
						FontHelper.showText(this.g, "Xóa", 0, -1, scnWidth - 25, scnHeight - 20);
					}else{
						///************ trang trí phần about ********************///
					
					g.setColor(0, 0, 0);
				
					// Black squares are drawn on a 20 px grid. They grow by one pixel per frame
					// until count reaches 20 and they cover the screen.
					for(int x=0; x<scnWidth/20; x++) 
						for(int y=0; y<scnHeight/20;y++){
							g.fillRect(x*20, y*20, count, count);
						}
				
					//dua nhanh rui dung lai
					if(this.count < 20){
						this.count++;
					}else{
						FontHelper.showText(g, "BACK", 0, -1, 3, scnHeight - 20);
					
						if( this.nextChar[0] == 0)
						{
							// Types one character per frame. When the end is reached, it draws the
							// whole line and sets the line's flag.
							if( chIndx < aboutText[0].length()-1)
							{
								chIndx++; 
								String temp = aboutText[0].substring(0, chIndx);
								FontHelper.showText(g, temp, 0, -1, 20, 10);
							}else {
								FontHelper.showText(g, aboutText[0], 0, -1, 20, 10);
								this.nextChar[0] = 1;
								chIndx = 0;
							}
						}else if( this.nextChar[0] == 1 && this.nextChar[1] == 0)
						{
							if( chIndx < aboutText[1].length()-1)
							{
								chIndx ++;
								String temp = aboutText[1].substring(0, chIndx);
								FontHelper.showText(g, aboutText[0], 0, -1, 20, 10);
								FontHelper.showText(g, temp, 0, -1, 20, 25);
							}else{
								this.nextChar[1] = 1;
								chIndx = 0;
								FontHelper.showText(g, aboutText[0], 0, -1, 20, 10);
								FontHelper.showText(g, aboutText[1], 0, -1, 20, 25);
							}
						}
					
						//SAU KHI LINE 2 DC IN
						if( this.nextChar[1] == 1 && this.nextChar[2] == 0)
						{
							if( chIndx < aboutText[2].length()-1)
							{
								chIndx ++;
								String temp = aboutText[2].substring(0, chIndx);
							
								FontHelper.showText(g, aboutText[0], 0, -1, 20, 10);
								FontHelper.showText(g, aboutText[1], 0, -1, 20, 25);
								FontHelper.showText(g, temp, 0, -1, 20, 40);
							}
							else{
								
								FontHelper.showText(g, aboutText[0], 0, -1, 20, 10);
								FontHelper.showText(g, aboutText[1], 0, -1, 20, 25);
								FontHelper.showText(g, aboutText[2], 0, -1, 20, 40);
							}
						}// end aboutText[2]	
					}//end if count == 20
				}//* end if ! isEscape
					// Sleep and flush run in both branches, so the about screen keeps the same
					// frame pacing.
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				//flush
					this.flushGraphics(0, 0, scnWidth, scnHeight);
				} //_running
			}//end of method
			
			/**
			 * Splits a dictionary line at each "[P]", "[T]" or "[W]" marker, always cutting at the
			 * earliest one. Every marker is 3 characters long. Example: "go [P]verb[T]di" gives
			 * "go ", "verb", "di". A marker at the start gives an empty piece.
			 */
			public final void setMeaningText( String entry){
				
				int marker = 0;
				
				// Holds at most 30 pieces. Only the first 20 are passed to the panel.
				String[] cac_pt = new String[30];
				int i = 0; 
				//rap 1 cai item kha dai voi cac marker --> lap vao chuoi cac_pt
				while (marker >= 0 && i < 30){
						
						
					//sp cat marker TRONG LUC do cat mo ta cua tu goc
					int p1 = entry.indexOf("[P]");
					int p2 = entry.indexOf("[T]");
					int p3 = entry.indexOf("[W]");
					
					if( p1 > -1 ){
						marker = (p2 > -1)? ( (p3 > -1)? Math.min( Math.min(p1,p2), p3) : Math.min(p1,p2) ) 
												: ( (p3 > -1)? Math.min( p1,p3) : p1);
					}else{
						marker = (p2 > -1)? ( (p3 > -1)? Math.min( p2, p3) : p2 ) 
								: ( (p3 > -1)?  p3 : -1);
					}
					
					//thuc hien tren mang cac chuoi ngan
					if ( marker > -1){
						cac_pt[i] = entry.substring(0, marker);
						
						//cat bo 
						entry = entry.substring( marker + 3);
						
						//cap nhat
						i++;
					}else cac_pt[i] = entry;
				}
				
				// Counts pieces up to the first null slot, capped at 20.
				int length;
				for(length = 0;  length < 20; length++)
					if(cac_pt[length] == null) break;
				
				String []ss = new String[length];
				for(int j = 0; j < length; j++)
					ss[j] = cac_pt[j];
				
				//va dua vao mpl
				this.mpl.setItems(this.mpl.wrapItems( ss ));
				
				Runtime.getRuntime().gc();
				
			}
			/**
			 * Stretches an image to the screen width and keeps its height. Every output row is
			 * sampled from the source's second row (offset w), so the source must be at least 2 px
			 * high.
			 */
			private Image scaleImage( Image i) { 
			   final int w = i.getWidth(); 
			   final int h = i.getHeight(); 
			   final int s_h = h; 
			   final int s_w = this.scnWidth; 
			   final int ARGB[] = new int[w*h]; 
			   final int ScaledARGB[] = new int[s_w*s_h]; 
			   i.getRGB(ARGB, 0, w, 0, 0, w, h); 
				for(int y=0; y < s_h; y++){ 
				   for(int x=0; x < s_w; x++){ 
						// x*w is computed before the division. Example: w=100, s_w=240, x=120
						// gives 12000/240 = 50, which reads ARGB[150].
						ScaledARGB[y * s_w + x] = ARGB[w + x * w/s_w]; 
				   } 
			   } 
			   Image scaled = Image.createRGBImage(ScaledARGB, s_w, s_h, true);
			   Runtime.getRuntime().gc();
			   return scaled;
			} 
			//***************************************************
			// TOUCH SCREEN
			//***************************************************
			
			protected final void pointerDragged(int x, int y) {
			}//end ptdg
			protected final void pointerPressed(int x, int y) {
				
				//case activeScreen 0
				if ( tf.hitTest(x, y, this.scnWidth, 30) ){
					//activeScreen 0: when touch-clic on input 
					activeScreen = 0;
					TextInputScreen isc = new TextInputScreen(this, "enter word here", tf.getText(), 
							this.scnWidth, this.scnHeight - 20);
					midlet.display.setCurrent( isc );
				}
				if( wl.contains(x, y) ){
					activeScreen = 1;
					wl.reset();
				}
				
				if( mpl.contains(x, y) ){
					activeScreen = 2;
				}
				
				
				// A 30x30 area at the bottom-left toggles the menu, matching the "Menu" label.
				if( x >= 0 && x < 30 && (y >= scnHeight - 30 && y <= scnHeight ) ){
					if(isShowMenu){
						isShowMenu = false;
						showAbout = false;
					}
					else {
						isShowMenu = true;
						showAbout = true;
					}
				}
				// A 30x30 area at the bottom-right deletes the last input character, matching the
				// "Xóa" label.
				if( x >= scnWidth - 30 && x <= scnWidth 
						&& y <= scnHeight && y >= scnHeight - 30 ){
					//BSP - BACK SPACE KEY FAKED
					tf.deleteLastChar();
				}
				
				
			}//end ptpr
			protected final void pointerReleased(int x, int y) {
			}
		}//end class
