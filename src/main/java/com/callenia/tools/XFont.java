/*
 * Lays out and draws text in a Font: pagination breaks a string into lines that fit a width,
 * writing line widths, heights, end offsets and character codes into static scratch arrays, and
 * preProcDrawString packs those into a short[][] (row 0 a summary, then one row per line) that
 * drawString caches per string in lib and draws character by character, clipped to a box. A static
 * part keeps a registry of text boxes in three parallel Vectors (record, string, font) at the same
 * index. renderLayout advances horizontal or vertical scrolling on each call and draws the box,
 * and getPageState and pageMove page through the cached lines. The scratch arrays are static and
 * shared by every instance, so their contents must be read right after pagination returns and
 * before any other call to it.
 */
package com.callenia.tools;

import java.util.Hashtable;
import java.util.Vector;

public class XFont
{
    /**
     * Bits of the mask returned by getPageState: earlier lines are available, and later lines are
     * available.
     */
    public static final int _PAGE_MASK_UP = 1;
    public static final int _PAGE_MASK_DOWN = 2;

    //////////////////////////////////////////////////////////////////////////////////////////////
    public  static final int LAYOUT_X_CENTER =  0x01;        
    /**
     * anchor_x tests these horizontal flags in the order center, left, right, so the first set
     * flag wins; drawString_anchor tests left, right, center, so there the last set flag wins.
     */
    public  static final int LAYOUT_X_LEFT =    0x02;          
    public  static final int LAYOUT_X_RIGHT =   0x04;           

    /**
     * The vertical flags use bits separate from the horizontal ones, so one anchor value can carry
     * both, e.g. 0x0800|0x02 for top-left.
     */
    public  static final int LAYOUT_Y_CENTER =  0x0400;          
    public  static final int LAYOUT_Y_TOP =     0x0800;             
    public  static final int LAYOUT_Y_BOTTOM =  0x1000;               

    public  static final int LAYOUT_2_UP =      0x02;
    public  static final int LAYOUT_2_LEFT =    0x01;    
    
   /**
    * Slot indexes into the 17-element short record built by addLayout; slot 16 holds the
    * multilines flag and has no name. DATA_ID_SL and DATA_ID_ML share slot 15, so renderLayout's
    * ml is the line count that addLayout stored.
    */
   public static final int DATA_ID_CX = 0;
   public static final int DATA_ID_CY = 1;
   public static final int DATA_ID_CW = 2;
   public static final int DATA_ID_CH = 3;
   private static final int DATA_ID_SX = 4;
   private static final int DATA_ID_SY = 5;
   private static final int DATA_ID_AC = 6;
   private static final int DATA_ID_SP = 7;
   private static final int DATA_ID_SC = 8;
   public  static final int DATA_ID_ST = 9;
   public  static final int DATA_ID_DL =10;
   public  static final int DATA_ID_FZ =11;
   public  static final int DATA_ID_PG =12;
   private static final int DATA_ID_SW =13;
   private static final int DATA_ID_SH =14;
   private static final int DATA_ID_SL =15;
   private static final int DATA_ID_ML =15;

    //////////////////////////////////////////////////////////////////////////////////////////////
    private static final int _MAX_PAGINATION_LINE=256;
    /**
     * Capacity of the scratch arrays: a string that paginates into more than 256 lines or more
     * than 2048 kept characters overruns them with an ArrayIndexOutOfBoundsException.
     */
    private static final int _MAX_PAGINATION_CHAR=2048;
    //////////////////////////////////////////////////////////////////////////////////////////////

    private static int m_paginationCN;
    /**
     * Scratch state written by pagination and shared by every instance: m_paginationLN counts
     * lines and m_paginationCN counts kept characters. SP holds each line's end offset into CI,
     * and LW and LH hold each line's width and height.
     */
    private static int m_paginationLN;
    private static short [] m_paginationLW=new short[_MAX_PAGINATION_LINE];
    private static short [] m_paginationLH=new short[_MAX_PAGINATION_LINE];
    private static short [] m_paginationSP=new short[_MAX_PAGINATION_LINE];
    private static short [] m_paginationCI=new short[_MAX_PAGINATION_CHAR];
    private static final int _SCROLL_ERROR = -10;


    //////////////////////////////////////////////////////////////////////////////////////////////
    public static int HCENTER=1;
    public static int VCENTER=2;
    public static int LEFT=4;
    public static int RIGHT=8;
    public static int TOP=16;
    public static int BOTTOM=32;
    //////////////////////////////////////////////////////////////////////////////////////////////
    private static Vector layouts = new Vector();
    /**
     * strings and fonts run parallel to layouts: every add and remove touches all three, so one
     * index names a record, its text and its font.
     */
    private static Vector strings = new Vector();
    private static Vector fonts = new Vector();

    public Font font = null;
    /**
     * When true, every character is a possible line break; when false, only space, 0x3001, newline
     * and '~' are, so words stay whole.
     */
    public boolean isChinese = true;
    /**
     * Cache of paginated bins keyed by the exact string; drawString fills it, and getStringBin,
     * getPageState and pageMove read it.
     */
    private Hashtable lib = new Hashtable();

    public int color;

    public XFont(int _color, Font _font)
    {
        color = _color;
        font = _font;
    }

    public XFont(String name, String style, int size)
    {
    }

    public int getStringWidth(String pString)
    {
        return font.stringWidth(pString);
    }

    /**
     * The argument is ignored; each line is one font height tall.
     */
    public int getStringHeight(String pString)
    {
        return font.getHeight();
    }

    //////////////////////////////////////////////////////////////////////////////
    private void pageReset()
    {
        m_paginationLN=0;
        m_paginationCN=0;
    }
    
    private void pageNewLine(int lw, int lh,int reverse)
    {
        // reverse removes the characters kept after the chosen break point, so they are not
        // counted in this line and are added again to the next one; SP then records where this
        // line ends in CI.
        m_paginationCN-=reverse;
        m_paginationSP[m_paginationLN]=(short)m_paginationCN;
        m_paginationLW[m_paginationLN]=(short)lw;
        m_paginationLH[m_paginationLN]=(short)lh;
        m_paginationLN++;
    }
    
    private void pageNewChar( int cid )
    {
        m_paginationCI[m_paginationCN++]=(short)(cid);
    }
    
    private void pageNewID( int index, char c )
    {
    }

    //////////////////////////////////////////////////////////////////////////////
    public void pagination(String str,int lineW )
    {
        // Resets the shared counters, so the results of any earlier pagination are overwritten.
        pageReset();
        // savedK, savedLw and savedLh remember the last break point: the index of the breaking
        // character and the line width and height before it. savedLn counts the characters kept
        // since then.
        int savedK=0;
        int savedLw=0,savedLh=0,savedLn=0;
        int lw=0,lh=0;
        char ch;int k=0, len = str.length();
        
        // The outer loop exists only so the tail check below can rewind k and rerun the character
        // loop.
        while (true)
        {
            for( ;k<len;k++ )
            {
                ch = str.charAt( k );
                pageNewID(k,ch);

                boolean takingSpace = (ch == 0x20 || ch == 0x3001);
                boolean lineFH = (ch == '\n' || ch == '~');

                // Each break candidate first checks whether the line is already full; with
                // isChinese, every character is a candidate.
                if (lineFH || takingSpace || isChinese)
                {
                    // Example with isChinese, lineW 20 and 8-pixel characters: at k=3, lw is 24
                    // and the break saved at k=2 had savedLw 16 and savedLn 1. So a 16-wide line
                    // is emitted, the third character is taken back, and k is set to 1 so the loop
                    // increment resumes at 2.
                    if (lw >= lineW)
                    {
                        if (savedLw != 0)
                        {
                            pageNewLine(savedLw, savedLh, savedLn);

                            // The for increment runs after the continue, so this resumes at savedK
                            // (the breaking character) in Chinese mode, and at savedK+1 (past the
                            // space) otherwise.
                            if (isChinese)
                                k = savedK - 1;
                            else
                                k = savedK;
                        }
                        else
                        {
                            // No break point has been seen since the line began, so the overfull
                            // line is emitted as it is.
                            pageNewLine(lw, lh, 0);
                            if (isChinese)
                                savedK = k - 1;
                            else
                                savedK = k;
                        }
                        savedLw = 0;
                        savedLh = 0;
                        savedLn = 0;
                        lw = 0;
                        lh = 0;
                        continue;
                    }//end if (lw >= lineW...
                    else
                    {
                        // The line still has room: this character becomes the newest break point,
                        // recorded with the width measured before it.
                        savedK = k;
                        savedLw = lw;
                        savedLh = lh;
                        savedLn = 0;
                    }
                }//end if (lineFH || takingSpace || isChinese)

                // Newline and '~' end the line without being stored; an empty line still gets the
                // font height, so it takes vertical space.
                if (lineFH)
                {
                    if (lh == 0)
                        lh = font.getHeight();
                    pageNewLine(lw, lh, 0);
                    savedK = k;
                    savedLw = 0;
                    savedLh = 0;
                    savedLn = 0;
                    lw = 0;
                    lh = 0;
                    continue;
                }
                
                // Only characters that reach here are measured and kept; the line height is the
                // tallest character seen.
                int w = font.charWidth(ch);
                int h = font.getHeight();
                lw += w;
                lh = Math.max(lh, h);

                pageNewChar(ch);
                savedLn++;
            }//end for

            // Tail of the text: it is emitted only if it has width, so empty input or a trailing
            // newline adds no extra line. An overfull tail is split at its break point and the
            // loop rerun from there.
            if (lw > 0)
            {
                if (lw >= lineW)
                {
                    if (savedLw != 0)
                    {
                        pageNewLine(savedLw, savedLh, savedLn);
                        // resume paging from the last break point (past the space, as in the loop above)
                        k = isChinese ? savedK : savedK + 1;
                        savedLw = 0;
                        savedLh = 0;
                        savedLn = 0;
                        lw = 0;
                        lh = 0;
                        continue;
                    }
                    else
                    {
                        pageNewLine(lw, lh, 0);
                        savedLw = 0;
                        savedLh = 0;
                        savedLn = 0;
                        lw = 0;
                        lh = 0;
                    }
                }
                else
                    pageNewLine(lw, lh, 0);
            }
            break;
        }
    }

    /**
     * Anchors x inside the area whose left edge is clipx; center wins over left, and left over
     * right. With no horizontal flag, x is returned unchanged, without adding clipx.
     */
    private int anchor_x(int x, int clipx, int w, int anchor) 
    {		
        if ((anchor & LAYOUT_X_CENTER)!= 0) { x = clipx + x - (w/2); }
		else if ((anchor & LAYOUT_X_LEFT)!= 0) { x = clipx + x; }
		else if ((anchor & LAYOUT_X_RIGHT) != 0) { x = clipx + x - w; }

		return x;
    }

	/**
	 * Same rule vertically, with top edge clipy and block height h.
	 */
	private int anchor_y(int y, int clipy, int h, int anchor) 
    {
		if ((anchor & LAYOUT_Y_CENTER)!= 0) { y = clipy + y - (h/2); }
		else if ((anchor & LAYOUT_Y_TOP) != 0) { y = clipy + y; }
		else if ((anchor & LAYOUT_Y_BOTTOM) != 0) { y = clipy + y - h; }

		return y;
    }

    /**
     * Draws in one call with no cache or clipping. Later flag checks override earlier ones, so
     * center beats right and right beats left; layout 0 draws at x,y as given.
     */
    public void drawString_anchor( Graphics g, int x,int y, String pString, int layout)
    {
        g.setColor(color);
        g.setFont(font);
        
        int offsetX = 0;
        int offsetY = 0;

        int width = font.stringWidth(pString);
        int height = font.getHeight();

        if ( layout != 0x00 )
        {
            if ( (layout & LAYOUT_X_LEFT) == LAYOUT_X_LEFT )      { offsetX = 0     ; }
            if ( (layout & LAYOUT_X_RIGHT) == LAYOUT_X_RIGHT )  { offsetX = width ; }
            if ( (layout & LAYOUT_X_CENTER) == LAYOUT_X_CENTER )    { offsetX = width >> 1 ; }

            if ( (layout & LAYOUT_Y_TOP) == LAYOUT_Y_TOP )      { offsetY = 0      ; }
            if ( (layout & LAYOUT_Y_BOTTOM) == LAYOUT_Y_BOTTOM ){ offsetY = height ; }
            if ( (layout & LAYOUT_Y_CENTER) == LAYOUT_Y_CENTER ){ offsetY = height >> 1 ; }
        }

        g.drawString(pString, x - offsetX, y - offsetY, 0);
    }

   /**
    * Uses the current clip of g as the draw area, with no extra spacing, starting from the first
    * line.
    */
   public short[][] drawString(Graphics g, int x,int y, String pString, int anchor)
    {
        int draX =  g.getClipX();
        int draY =  g.getClipY();
        int draW =  g.getClipWidth();
        int draH =  g.getClipHeight();
        return drawString(g, x, y, pString, anchor, draX, draY, draW, draH, 0);
    }

   /**
    * Same as above, but offSet pixels are added after each character.
    */
   public short[][] drawString(Graphics g, int x,int y, String pString, int anchor, int offSet)
    {
        int draX =  g.getClipX();
        int draY =  g.getClipY();
        int draW =  g.getClipWidth();
        int draH =  g.getClipHeight();
        return drawString(g, x, y, pString, anchor, draX, draY, draW, draH, offSet);
    }

   public short[][] drawString(Graphics g, int x,int y, String pString, int anchor, int draX,int draY,int draW,int draH, int offX)
    {
        return drawString(g, x, y, pString, anchor, draX, draY, draW, draH, offX, 0);
    }
//////////////////////////////////////////////////////////
    public void freeAll()
    {
        // Drops every cached bin; the next drawString of each string paginates again.
        lib = new Hashtable();
    }

    public short[][] getStringBin(String pString)
    {
        // Returns null when this instance has not drawn the string since the last freeAll.
        short[][] bin = (short[][])lib.get(pString);
         return bin;
    }

    public short[][] drawString(Graphics g, int x,int y, String pString, int anchor, int draX,int draY,int draW,int draH, int offX, int startLine)
    {
        // A null string draws nothing and returns null.
        if ( pString != null )
        {
            int i, j;
            g.setColor(color);
            g.setFont(font);
            short[][] bin = getStringBin(pString);
            // The caller's clip is saved because each character is drawn under its own clip; it is
            // restored at the end.
            int oldX = g.getClipX(), oldY = g.getClipY(), oldW = g.getClipWidth(), oldH = g.getClipHeight();

            if ( bin != null )
            {
                // Only the cached line width is compared: a bin made for another width is rebuilt,
                // but a change of draw height alone keeps the old bin.
                int cachedDrawW = bin[0][3]&0xFFFF;
                int cachedDrawH = bin[0][4]&0xFFFF;
                if (cachedDrawW != draW)
                {
                    bin = null;
                    System.out.println("=======\t\tRe-Cache String: "+pString);
                }
            }

            if ( bin == null )
            {
                bin = preProcDrawString(pString, draW, draH);
                lib.put(pString, bin);
            }

            int id;
            // Vertical anchoring uses the total text height, so centering places the whole block;
            // horizontal anchoring below uses each line's own width.
            int maxh = bin[0][1]&0xFFFF;
            int ly = anchor_y(y, draY, maxh, anchor);

            int len = bin.length;
            // Row 0 is the summary, so line startLine is row startLine+1. Skipped lines take no
            // space, and the first drawn line sits at the anchored top.
            for ( j = startLine + 1; j < len; j++ )
            {
                int strW = bin[j][0]&0xFFFF;
                int strH = bin[j][1]&0xFFFF;

                // Stops at the first line whose bottom passes the area. Lines that start above the
                // area are not drawn but still move ly down.
                if ( ly + strH > draY + draH ) break;
                if( ly < draY ) {}
                else
                {
                    int lx = anchor_x(x, draX, strW, anchor);
                    int llen = bin[j].length;

                    // Character codes start at index 2, after the line's width and height.
                    for ( i = 2; i < llen;i++ )
                    {
                        id = bin[j][i]&0xFFFF;

                        if( id >= 0 )
                        {
                            int ww = font.charWidth( (char)id );
                            int wh = font.getHeight();
                            
                            // Intersection of the character cell with the draw area; characters
                            // fully outside are skipped but still advance lx.
                            int clipX = Math.max(lx, draX);
                            int clipY = Math.max(ly, draY);
                            int clipW = Math.min(lx + ww, draX + draW) - clipX;
                            int clipH = Math.min(ly + wh, draY + draH) - clipY;

                            if ( clipW > 0 && clipH > 0 )
                            {
                                g.setClip(clipX, clipY, clipW, clipH);
                                g.drawChar((char)id, lx, ly, 0);
                            }
                            // offX adds spacing after every character, which the stored line width
                            // does not include.
                            lx += ww + offX;
                        }
                    }
                }// canDraw
                ly += strH;
            }

            g.setClip(oldX, oldY, oldW, oldH);		// 恢复调用者的裁剪区
            return bin;
        }
        return null;
    }

    public short[][] preProcDrawString(String pString,int lineW,int pageH)
    {
        // Reads the shared scratch arrays immediately, since the next pagination call anywhere
        // would overwrite them.
        pagination(pString, lineW);

        int i, maxw = 0,maxh=0, cn, lw, lh, cindex = 0,j;
        short[][] bin = new short[m_paginationLN+1][];
        for ( i = 0; i < m_paginationLN; i++ )
        {
            int sp = m_paginationSP[i]&0xFFFF;
            // The characters in line i are the difference of consecutive end offsets; e.g. end
            // offsets 2 and 5 give 2 and 3 characters.
            cn = i>0?(sp-(m_paginationSP[i-1]&0xFFFF)):(sp);
            maxw = Math.max( maxw, lw = m_paginationLW[i]&0xFFFF );
            maxh+=(lh=m_paginationLH[i]&0xFFFF);
            bin[i+1]=new short[cn+2];
            bin[i+1][0]=(short)lw;//宽/高/字符索引
            bin[i+1][1]=(short)lh;//宽/高/字符索引
            for ( j = 0; j < cn; j++ )
            {
                bin[i+1][j+2] = m_paginationCI[cindex++];
            }
        }

        // Summary row: widest line, total height, line count, and the width and height the bin was
        // made for. Values are stored as short and read back with &0xFFFF.
        bin[0] = new short[] 
        { 
            (short)maxw, 
            (short)maxh, 
            (short)m_paginationLN,
            (short)lineW,
            (short)pageH
        };
        return bin;
    }

    //////////////////////////////////////////////////////////////////////////
    public static void removeAllLayout()
    {
        // Clears all three lists together so indexes stay aligned; every earlier id becomes
        // invalid.
        layouts.removeAllElements();
        strings.removeAllElements();
        fonts.removeAllElements();
    }

    //////////////////////////////////////////////////////////////////////////////
    public static short[] getLayout ( int id )
    {
        return 0 <= id && id < layouts.size() ? (short[])layouts.elementAt(id) : null;
    }

    public static void removeLastLayout()
    {
        // Removes the same index from all three lists; does nothing when they are empty.
        if (layouts.size() > 0)
        {
            int id = layouts.size() - 1;
            layouts.removeElementAt(id);
            strings.removeElementAt(id);
            fonts.removeElementAt(id);
        }
    }

    public static int layoutsNum(){ return layouts.size(); }
    public static int addLayout( String str,
                                int cx,int cy,int cw,int ch, int x,int y,int anchor,
                                int scroll, int speed, int delay, XFont font, boolean freeze)
    {
        // Defaults multilines to true.
        return addLayout( str, cx, cy, cw, ch, x, y, anchor, scroll, speed, delay, font, freeze, true);
    }
    public static int addLayout( String str,
                                int cx,int cy,int cw,int ch, int x,int y,int anchor,
                                int scroll, int speed, int delay, XFont font, boolean freeze, boolean multilines)
    {
        // Rejected before anything is added, so the three lists stay the same length.
        if(str==null || font == null) return -1;

        strings.addElement( str );
        fonts.addElement( font );

        int mx = 0, my = 0, sl = 0;
        // Measures the text at the box width cw to store its widest line, total height and line
        // count; without multilines these stay 0.
        if ( multilines )
        {
            font.pagination( str, cw );
            sl = m_paginationLN;
            for ( int i = 0; i < sl; i++ )
            {
                mx = Math.max( mx, m_paginationLW[i] );
                my += m_paginationLH[i];
            }
        }
        // Record layout: box, position, anchor, speed, scroll mode, scroll offset starting at 0,
        // delay, freeze flag, start line starting at 0, text size, line count, and the multilines
        // flag.
        short[] data =  new short[17];
        data[DATA_ID_CX] = (short)(cx);
        data[DATA_ID_CY] = (short)(cy);
        data[DATA_ID_CW] = (short)(cw);
        data[DATA_ID_CH] = (short)(ch);
        data[DATA_ID_SX] = (short)(x);
        data[DATA_ID_SY] = (short)(y);
        data[DATA_ID_AC] = (short)(anchor);
        data[DATA_ID_SP] = (short)(speed);
        data[DATA_ID_SC] = (short)(scroll);
        data[DATA_ID_ST] = (short)(0);
        data[DATA_ID_DL] = (short)(delay);
        data[DATA_ID_FZ] = (short)(freeze ? 1 : 0); 
        data[DATA_ID_PG] = (short)(0); 
        data[DATA_ID_SW] = (short)(mx);
        data[DATA_ID_SH] = (short)(my);
        data[DATA_ID_SL] = (short)(sl);
        data[16] = (short)(multilines ? 1 : 0);
        layouts.addElement(data);

        // The id is the list index; it stays valid until removeLastLayout or removeAllLayout
        // removes that record.
        return layouts.size() - 1;
    }
    
    public static void renderLayout( Graphics g )
    {
        // Draws in index order, so later layouts paint over earlier ones where they overlap.
        int n = layouts.size();

        for ( int i = 0; i < n; i++ )
        {
            renderLayout( g, i );
        }
    }

    /**
     * Each call advances the scroll state stored in the record, so speed is measured in pixels per
     * call.
     */
    public static void renderLayout( Graphics g, int id )
    {
        int n = layouts.size();

        if ( 0 <= id && id < n )
        {
            short[] b = (short[])layouts.elementAt(id);
            String s = (String)strings.elementAt(id);
            XFont f = (XFont)fonts.elementAt(id);

            // Fields are read as unsigned 16-bit values; the scroll offset is read signed below
            // because it goes negative.
            int cx = b[DATA_ID_CX]&0xFFFF;
            int cy = b[DATA_ID_CY]&0xFFFF;
            int cw = b[DATA_ID_CW]&0xFFFF;
            int ch = b[DATA_ID_CH]&0xFFFF;

            int sx = b[DATA_ID_SX]&0xFFFF;
            int sy = b[DATA_ID_SY]&0xFFFF;
            int ac = b[DATA_ID_AC]&0xFFFF;

            int sp = b[DATA_ID_SP]&0xFFFF;
            int sc = b[DATA_ID_SC]&0xFFFF;

            int fz = b[DATA_ID_FZ]&0xFFFF;
            int pg = b[DATA_ID_PG]&0xFFFF;

            int sw = b[DATA_ID_SW]&0xFFFF;
            int sh = b[DATA_ID_SH]&0xFFFF;
            int ml = b[DATA_ID_ML]&0xFFFF;

            int x = sx;
            int y = sy;

            if ( sc == 1 )    //左右滚动
            {
                // Delay countdown: with delay 2, the value goes 2, 1, 0, -1 over the first three
                // calls without scrolling. From the fourth call on, the first test holds and the
                // offset moves.
                if ( fz == 0 && (b[DATA_ID_DL] < 0 || b[DATA_ID_DL]-- < 0) )	// 延时到 -1 后不再递减，免得 short 回绕
                {
                    // Scrolls only when the text is wider than the box. Past -(sw-10) the offset
                    // jumps to sw-10, e.g. with sw 100 it wraps from below -90 to 90, so the text
                    // re-enters from the right.
                    if ( sw > cw )
                    {
                        b[DATA_ID_ST] -= sp;

                        if (b[DATA_ID_ST] < -(sw - 10))
                        {
                            b[DATA_ID_ST] = (short)(sw - 10);
                        }
                    }
                }
                x += b[DATA_ID_ST];
            }
            else if ( sc == 2 )   //上移  与分页二选一只能有其中一个！
            {
                if ( fz == 0 && (b[DATA_ID_DL] < 0 || b[DATA_ID_DL]-- < 0) )	// 延时到 -1 后不再递减，免得 short 回绕
                {
                    // Same, vertically, when the text is taller than the box; after moving more
                    // than ch/2+sh up, it restarts at ch-10 below the top.
                    if ( sh > ch )
                    {
                        b[DATA_ID_ST] -= sp;
                        if ( b[DATA_ID_ST] < -(ch/2+sh) ) b[DATA_ID_ST] = (short)(ch-10);
                    }
                }
                y += b[DATA_ID_ST];
            }

            // ml is the stored line count, so a layout added with multilines false, or whose text
            // paginated to no lines, is not drawn.
            if(ml!=0)
            {
                // pg is passed as startLine, so paged layouts begin at their current start line.
                f.drawString( g, x, y, s, ac, cx, cy, cw, ch, 0, pg );
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    public static void setLayoutStr(int id, String s)
    {
        // Only the string is replaced; the size and line count stored by addLayout are kept, and
        // the new string gets its own cache entry on its next draw.
        if ( 0 <= id && id < layouts.size() ) strings.setElementAt(s, id);
    }

    //////////////////////////////////////////////////////////////////////////////
    public static int getPageState(int id)
    {
        int mask = 0;
        short[] b = getLayout(id);
        if ( b == null ) return mask;

        String s = (String)strings.elementAt(id);
        XFont f = (XFont)fonts.elementAt(id);

        // The bin exists only after drawString has run for this string, so before the first render
        // the mask is 0.
        short[][] sbin = f.getStringBin(s);

        if ( sbin == null ) return mask;
        int ch = b[DATA_ID_CH]&0xFFFF;

        int sc = b[DATA_ID_SC]&0xFFFF;

        int pg = b[DATA_ID_PG]&0xFFFF; //当前滚到的页码
        mask = 0;
        if ( sc == 2 )  // 是否可翻页
        {
            if ( pg > 0 )
            {
                mask |= _PAGE_MASK_UP; //向上翻页
            }

            // Finds lowPg, the first line of the last page: walking back from the last line, it
            // keeps the earliest line for which the lines from it to the end total less than ch.
            // Example: five 10-high lines and ch 25 give lowPg 3; with no lines it is -1.
            int p = sbin.length-1-1; //MAX_PAGE
            int lowTh = 0;
            int lowPg = p;
            int lowPgBak = lowPg;
            for ( ; lowPg >= 0; lowPg-- )
            {
                lowTh += sbin[lowPg + 1][1];
                if ( lowTh >= ch ) break;
                lowPgBak = lowPg;
            }
            lowPg = lowPgBak;
            // Later lines exist while the start line is before lowPg.
            if ( pg < lowPg )
            {
                mask |= _PAGE_MASK_DOWN; //向下翻页
            }
        }

        return mask;
    }

    public static void pageMove(int id, boolean up)
    {
        short[] b = getLayout(id);
        if ( b == null ) return;

        String s = (String)strings.elementAt(id);
        XFont f = (XFont)fonts.elementAt(id);

        short[][] sbin = f.getStringBin(s);
        if ( sbin == null ) return;

        int ch = b[DATA_ID_CH]&0xFFFF;

        int sc = b[DATA_ID_SC]&0xFFFF;

        int pg = b[DATA_ID_PG]&0xFFFF; //当前滚到的页码

        // Only vertical-scroll layouts keep a start line.
        if ( sc == 2 )  //恢复位置
        {
            // With up true, the start line moves toward later lines: it becomes the last line that
            // still fits below the current start, so that line is shown again at the top. E.g.
            // with 10-high lines and ch 25, it goes from 0 to 1. It is then capped at lowPg so the
            // last page stays full.
            if ( up )
            {
                int p = sbin.length-1-1; //MAX_PAGE
                int th = 0;
                
                int pgBak = pg;

                for ( ; pg < sbin.length-1; pg++ )
                {
                    th += sbin[pg + 1][1];
                    if ( th >= ch ) break;
                    pgBak = pg;
                }
                
                pg = pgBak;
                
                int lowTh = 0;
                int lowPg = p;
                int lowPgBak = lowPg;
                for ( ; lowPg >= 0; lowPg-- )
                {
                    lowTh += sbin[lowPg + 1][1];
                    if ( lowTh >= ch ) break;
                    lowPgBak = lowPg;
                }
                lowPg = lowPgBak;
                pg = Math.min( pg, lowPg );

            }//end if ( up )
            else
            {
                int th = 0;
                int pgBak = pg;

                for ( ; pg >= 0; pg-- )
                {
                    th += sbin[pg + 1][1];
                    if ( th >= ch ) break;
                    pgBak = pg;
                }
                
                pg = pgBak;

            }//end if !( up )
            // Written back as a short and read unsigned next time.
            b[DATA_ID_PG] = (short) ( pg );
        }//end if ( sc == 2 )
    }
}
