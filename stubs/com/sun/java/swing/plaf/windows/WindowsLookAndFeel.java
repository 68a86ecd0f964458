// Stand-in for the Windows look and feel: unsupported, as off Windows.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
    public boolean isSupportedLookAndFeel() {
        return false;
    }
}
