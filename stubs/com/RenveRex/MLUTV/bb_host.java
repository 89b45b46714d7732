/*
 * Everything after bbMain runs on the Swing event thread. Listeners write bb_input, and each Timer
 * tick calls update, then render, then repaint.
 */
package com.RenveRex.MLUTV;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

// Stand-in for the Monkey host program: runs bbMain, opens a 1280 x 720 window, calls p_OnCreate,
// then p_OnUpdate and p_OnRender at the update rate, showing bb_graphics' off-screen image. It
// fills bb_input from AWT, and ends the program on a Monkey Error (an empty one is Quit).
class bb_host {
    public static void main(String[] t_args) {
        bb_mlutv.bbMain();
        SwingUtilities.invokeLater(bb_host::g_Open);
    }

    static void g_Open() {
        JPanel t_view = new JPanel() {
            @Override
            protected void paintComponent(Graphics t_g) {
                t_g.drawImage(bb_graphics.g_screen, 0, 0, null);
            }
        };
        t_view.setPreferredSize(new Dimension(bb_graphics.g_DeviceWidth(), bb_graphics.g_DeviceHeight()));
        t_view.setFocusable(true);
        t_view.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent t_e) {
                g_Key(t_e, 1);
            }

            @Override
            public void keyReleased(KeyEvent t_e) {
                g_Key(t_e, 0);
            }
        });
        MouseAdapter t_mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent t_e) {
                g_Mouse(t_e, 1);
            }

            @Override
            public void mouseReleased(MouseEvent t_e) {
                g_Mouse(t_e, 0);
            }

            @Override
            public void mouseMoved(MouseEvent t_e) {
                g_Mouse(t_e, -1);
            }

            @Override
            public void mouseDragged(MouseEvent t_e) {
                g_Mouse(t_e, -1);
            }
        };
        t_view.addMouseListener(t_mouse);
        t_view.addMouseMotionListener(t_mouse);
        JFrame t_frame = new JFrame("MLUTV");
        t_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        t_frame.setResizable(false);
        t_frame.add(t_view);
        t_frame.pack();
        t_frame.setVisible(true);
        t_view.requestFocusInWindow();
        c_App t_app = bb_app.g__app;
        t_app.p_OnCreate();
        // The delay is read once, so a later SetUpdateRate has no effect, unlike in Monkey.
        new Timer(1000 / bb_app.g__updateRate, t_e -> {
            try {
                t_app.p_OnUpdate();
                t_app.p_OnRender();
            } catch (RuntimeException t_err) {
                if (t_err.getMessage() != null && !t_err.getMessage().isEmpty()) {
                    t_err.printStackTrace();
                    System.exit(1);
                }
                System.exit(0);
            }
            t_view.repaint();
        }).start();
    }

    // AWT's key codes are Monkey's but for Enter (10 in AWT, 13 in Monkey).
    static void g_Key(KeyEvent t_e, int t_down) {
        int t_code = t_e.getKeyCode() == KeyEvent.VK_ENTER ? 13 : t_e.getKeyCode();
        if (t_code < bb_input.g_keys.length) {
            bb_input.g_keys[t_code] = t_down;
        }
    }

    // t_down −1 only moves the mouse.
    static void g_Mouse(MouseEvent t_e, int t_down) {
        bb_input.g_mousex = t_e.getX();
        bb_input.g_mousey = t_e.getY();
        // AWT numbers the middle button 2 and the right 3, so the right button lands in index 2,
        // where Monkey's right button is 1.
        int t_button = t_e.getButton() - 1;
        if (t_down > -1 && t_button > -1 && t_button < 3) {
            bb_input.g_mouse[t_button] = t_down;
        }
    }
}
