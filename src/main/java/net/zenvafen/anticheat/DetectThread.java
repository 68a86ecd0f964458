/*
 * Runs an endless watchdog loop that ends the process when dev mode is on or when a one-second
 * sleep measures too short or too long. Each pass checks Minecraft.inDevMode() first, then times
 * Thread.sleep(1000) with System.nanoTime(). On either trigger it suspends threads whose name
 * contains "main", shows an always-on-top error dialog and exits, with status 0 for dev mode and
 * -1 for timing.
 */
package net.zenvafen.anticheat;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.minecraft.Minecraft;

public class DetectThread extends Thread {
    public void run() {
        while (true) {
            if (Minecraft.inDevMode()) {
                try {
                    UIManager.setLookAndFeel(new WindowsLookAndFeel());
                } catch (UnsupportedLookAndFeelException e) {
                    e.printStackTrace();
                }
                // Matching is by substring, so every thread whose name merely contains main is
                // frozen, not only the one named main.
                for (Thread thread : Thread.getAllStackTraces().keySet())
                    if (thread.getName().contains("main")) thread.suspend();
                // The always-on-top frame parents the dialog so it stays in front;
                // showMessageDialog blocks until dismissed, so the exit waits for the user.
                JFrame jFrame = new JFrame();
                jFrame.setAlwaysOnTop(true);
                JOptionPane.showMessageDialog(jFrame, "检测到dev模组已加载,请删除dev模组再重新启动", "错误", JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
            long startTime = System.nanoTime();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A one second sleep that takes noticeably shorter or longer means the game clock is being sped up or slowed down
            long timeElapsed = System.nanoTime() - startTime;
            // Accepts 0.975 to 1.175 seconds; 0.9 s or 1.2 s elapsed counts as a speed change.
            if (timeElapsed < 975000000L || timeElapsed > 1175000000L) {
                for (Thread thread : Thread.getAllStackTraces().keySet())
                    if (thread.getName().contains("main"))
                        thread.suspend();
                try {
                    UIManager.setLookAndFeel(new WindowsLookAndFeel());
                } catch (UnsupportedLookAndFeelException e) {
                    e.printStackTrace();
                }
                JFrame frame = new JFrame();
                frame.setAlwaysOnTop(true);
                JOptionPane.showMessageDialog(frame, "检测到变速齿轮!!!\n游戏即将退出", "错误", JOptionPane.ERROR_MESSAGE);
                System.exit(-1);
            }
        }
    }
}
