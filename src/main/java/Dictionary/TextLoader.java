package Dictionary;

import java.io.InputStream;

/**
 * Decodes a UTF-8 resource into a String, dropping a leading U+FEFF and splitting code points
 * above U+FFFF into surrogate pairs.
 */
public final class TextLoader
{
   /**
    * Decoder state is static, so all instances share it.
    */
   private static boolean done=false;
   private StringBuffer buffer=new StringBuffer(256);
   private int[] surrogates=new int[2];
   private int currentUnit=0,unitCount=0;
   private static int byteValue;
   private static int pendingBytes=0;
   private static int codePoint=0; // scalar value for this sequence
   private static int highBits=0;
   private static int midBits=0;
   private static int lowBits=0;
   private static int lastCodePoint=-1; // last code point read from stream
   private String text="";
   private InputStream stream=null;
   private String path;
   
   public void setPath(String path)
      {this.path=path;}
   
   public String readText()
      {
         // An empty path returns fixed text without reading. A null path throws before the try
         // block.
         if(path.equalsIgnoreCase(""))
            text="Dictionary English-VietNam.Copyright Example Labs";
         else
            {
               try
                  {
                     text="";
                     stream=this.getClass().getResourceAsStream(path);
                     buffer=new StringBuffer();
                     currentUnit=0;
                     unitCount=0;
        
                     // A missing resource or any exception leaves the text empty.
                     while ((currentUnit=readCodePoint (stream)) != -1)
                        {
                           ++unitCount;
                           if (currentUnit <= 0xFFFF)
                              {
                                        //skip the zero-width no-break space when it appears at position 0
                                 if(unitCount == 1 && currentUnit == 0xFEFF)
                                        continue;
                                 buffer.append((char)currentUnit);
                                 continue;
                              }
                           //its a supplementary character so create a surrogate pair
                           // For U+1F600: high 0, mid 0x3D, low 0x200, giving the pair D83D DE00.
                           highBits=((currentUnit >> 16) & 0x1F) - 1;
                           midBits=(currentUnit >> 10) & 0x3F;
                           lowBits=currentUnit & 0x3FF;
        
                     //make a surrogate pair and store them in the array
                           surrogates[0]=0xD800 | (highBits << 6) | midBits;
                           surrogates[1]=0xDC00 | lowBits;
        
                           buffer.append((char)surrogates[0]);
                           buffer.append((char)surrogates[1]);
                        }
                     text=buffer.toString();
                     buffer=null;
                     stream.close();
                  }
               catch(Exception ex)
                  {text="";}
            }
         return text;
      }
   
   /**
    * Returns the next code point, or -1 at end of stream or on a null stream. For example, C3 A9
    * gives (0x03<<6)|0x29 = 0xE9.
    */
   private static int readCodePoint(InputStream stream)
      {
         lastCodePoint=-1;

         if(stream == null)
            return lastCodePoint;   //nothing to read
     
         done=false;

         //loop until an error occurred or complete scalar value obtained
         try
            {
               pendingBytes=0;
               codePoint=0;

              //loop until a complete scalar value is created
               while(!done && (byteValue=stream.read()) != -1)
                  {
                     //a valid continuation of a multibyte sequence
                     if(pendingBytes > 0 && (byteValue & 0xC0) == 0x80)
                        {
                           --pendingBytes;
                           // Continuation bits fill from the high end. The shift for each byte is
                           // the count of bytes still pending times 6.
                           codePoint |= ((byteValue & 0x3F) << (pendingBytes * 6));
                           if(pendingBytes == 0)
                              {
                                 lastCodePoint=codePoint;
                                 done=true;
                              }
                           continue;
                        }

                     // A new lead byte discards any unfinished sequence. Stray continuation bytes
                     // and bytes 0xF8 and above are skipped, and a sequence cut off at end of
                     // stream yields -1.
                     codePoint=0;
                     pendingBytes=0;

                     if((byteValue & 0x80) == 0)
                        {
                           lastCodePoint=byteValue;   //one-byte sequence
                           done=true;
                        }
                     else if((byteValue & 0xE0) == 0xC0)
                        {
                           pendingBytes=1;   //start of two-byte sequence
                           codePoint=(byteValue & 0x1F) << 6;
                        }
                     else if((byteValue & 0xF0) == 0xE0)
                        {
                           pendingBytes=2;   //start of three-byte sequence
                           codePoint=(byteValue & 0x0F) << 12;
                        }
                     else if((byteValue & 0xF8) == 0xF0)
                        {
                           pendingBytes=3;   //start of four-byte sequence
                           codePoint=(byteValue & 0x07) << 18;
                        }
                  }
            }
         catch(Exception e)
            {System.out.println(e.toString());}
 
         return lastCodePoint;
      }
 }
