/*
 * Every call draws through the one Graphics2D on the shared screen image. Colour, alpha, font and
 * transform therefore carry over between calls until they are changed.
 */
package com.RenveRex.MLUTV;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayDeque;
import javax.imageio.ImageIO;

// Stand-in for the Monkey runtime's graphics module, drawing with Java2D into one off-screen
// 1280 x 720 image that the host (bb_host) shows in its window. Images are drawn centred on x, y
// and untinted; text uses a JDK font as tall as a glyph of the font image.
class bb_graphics {
    public static final BufferedImage g_screen = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
    static final Graphics2D g_gc = g_screen.createGraphics();
    static final ArrayDeque<AffineTransform> g_stack = new ArrayDeque<>();
    static {
        g_gc.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g_gc.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
    }

    /**
     * Fixed at 1280 here and 720 below, unlike Monkey, where these follow the real device or
     * window size.
     */
    public static int g_DeviceWidth() {
        return g_screen.getWidth();
    }

    public static int g_DeviceHeight() {
        return g_screen.getHeight();
    }

    // Frames are cut left to right, then row by row; null when the file is missing, as in Monkey.
    public static c_Image g_LoadImage2(String t_path, int t_fw, int t_fh, int t_count) {
        BufferedImage t_img = g__Read(t_path);
        return t_img == null ? null : g__Cut(t_img, t_fw, t_fh, t_count);
    }

    // A strip of t_count frames across the whole image.
    public static c_Image g_LoadImage(String t_path, int t_count) {
        BufferedImage t_img = g__Read(t_path);
        return t_img == null ? null : g__Cut(t_img, t_img.getWidth() / t_count, t_img.getHeight(), t_count);
    }

    static BufferedImage g__Read(String t_path) {
        URL t_url = bb_graphics.class.getResource("/" + t_path);
        try {
            return t_url == null ? null : ImageIO.read(t_url);
        } catch (IOException t_e) {
            return null;
        }
    }

    static c_Image g__Cut(BufferedImage t_img, int t_fw, int t_fh, int t_count) {
        c_Image t_image = new c_Image();
        t_image.m_frames = new BufferedImage[t_count];
        int t_across = t_img.getWidth() / t_fw;
        for (int t_n = 0; t_n < t_count; t_n++) {
            t_image.m_frames[t_n] = t_img.getSubimage((t_n % t_across) * t_fw, (t_n / t_across) * t_fh, t_fw, t_fh);
        }
        return t_image;
    }

    public static int g_SetFont(c_Image t_font) {
        Font t_f = new Font(Font.SANS_SERIF, Font.PLAIN, t_font.p_Height());
        float t_h = g_gc.getFontMetrics(t_f).getHeight();
        g_gc.setFont(t_f.deriveFont(t_font.p_Height() * t_font.p_Height() / t_h));
        return 0;
    }

    public static int g_SetColor(float t_r, float t_g, float t_b) {
        g_gc.setColor(new Color(g_Byte(t_r), g_Byte(t_g), g_Byte(t_b)));
        return 0;
    }

    static int g_Byte(float t_v) {
        return Math.max(0, Math.min(255, (int) t_v));
    }

    public static int g_SetAlpha(float t_a) {
        g_gc.setComposite(AlphaComposite.SrcOver.derive(Math.max(0.0f, Math.min(1.0f, t_a))));
        return 0;
    }

    public static int g_Cls(float t_r, float t_g, float t_b) {
        AffineTransform t_m = g_gc.getTransform();
        Composite t_c = g_gc.getComposite();
        Color t_col = g_gc.getColor();
        g_gc.setTransform(new AffineTransform());
        g_gc.setComposite(AlphaComposite.Src);
        g_SetColor(t_r, t_g, t_b);
        g_gc.fillRect(0, 0, g_screen.getWidth(), g_screen.getHeight());
        g_gc.setTransform(t_m);
        g_gc.setComposite(t_c);
        g_gc.setColor(t_col);
        return 0;
    }

    public static int g_PushMatrix() {
        g_stack.push(g_gc.getTransform());
        return 0;
    }

    public static int g_PopMatrix() {
        g_gc.setTransform(g_stack.pop());
        return 0;
    }

    public static int g_Translate(float t_x, float t_y) {
        g_gc.translate(t_x, t_y);
        return 0;
    }

    // Monkey turns anticlockwise on screen for a positive angle.
    public static int g_Rotate(float t_deg) {
        g_gc.rotate(-t_deg * bb_std_lang.D2R);
        return 0;
    }

    public static int g_Scale(float t_x, float t_y) {
        g_gc.scale(t_x, t_y);
        return 0;
    }

    public static int g_DrawImage(c_Image t_img, float t_x, float t_y, int t_frame) {
        BufferedImage t_f = t_img.m_frames[t_frame];
        // The corner is cut to whole pixels, so fractional positions that Monkey draws smoothly
        // snap here.
        g_gc.drawImage(t_f, (int) (t_x - t_f.getWidth() / 2), (int) (t_y - t_f.getHeight() / 2), null);
        return 0;
    }

    public static int g_DrawRect(float t_x, float t_y, float t_w, float t_h) {
        g_gc.fill(new Rectangle2D.Float(t_x, t_y, t_w, t_h));
        return 0;
    }

    public static int g_DrawPoly(float[] t_xy) {
        Path2D.Float t_p = new Path2D.Float();
        t_p.moveTo(t_xy[0], t_xy[1]);
        for (int t_n = 2; t_n < t_xy.length; t_n += 2) {
            t_p.lineTo(t_xy[t_n], t_xy[t_n + 1]);
        }
        t_p.closePath();
        g_gc.fill(t_p);
        return 0;
    }

    public static int g_DrawText(String t_txt, float t_x, float t_y, float t_ax, float t_ay) {
        FontMetrics t_fm = g_gc.getFontMetrics();
        g_gc.drawString(t_txt, t_x - g_TextWidth(t_txt) * t_ax, t_y - t_fm.getHeight() * t_ay + t_fm.getAscent());
        return 0;
    }

    public static float g_TextWidth(String t_txt) {
        return (float) g_gc.getFontMetrics().getStringBounds(t_txt, g_gc).getWidth();
    }
}

class c_Image {
    BufferedImage[] m_frames;

    public final int p_Width() {
        return m_frames[0].getWidth();
    }

    public final int p_Height() {
        return m_frames[0].getHeight();
    }
}
