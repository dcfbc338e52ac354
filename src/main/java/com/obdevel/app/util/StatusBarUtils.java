/*
 * Sets dark status bar icons on two vendor Android builds through reflection. Each method returns
 * true only when every reflective step succeeds. Any failure is caught and logged, and the method
 * then returns false.
 */
package com.obdevel.app.util;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
	
	   /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     * @param window 需要设置的窗口
     * @param dark 是否把状态栏文字及图标颜色设置为深色
     * @return  boolean 成功执行返回true
     * 
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static flag is read with a null target. The window's current flags are then
                // set or cleared with that bit; for example, flags 0b0100 with bit 0b0001 become
                // 0b0101 when dark and stay 0b0100 otherwise.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed LayoutParams take effect only once they are passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
        return result;
    }
    
    public static boolean setMiuiDarkMode(Window window, boolean darkmode) {  
        boolean result = false;
        if (window != null) {  
            Class<?> clazz = window.getClass();  
            try {  
                Class<?> layoutParams = Class  
                        .forName("android.view.MiuiWindowManager$LayoutParams");  
                Field field = layoutParams  
                        .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the argument to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);  
                Method setExtraFlags = clazz.getMethod("setExtraFlags",int.class, int.class);  
                if (darkmode) {  
                    // The same flag is passed as both arguments to turn dark mode on; the other
                    // branch passes 0 and the flag to turn it off.
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);  
                   
                } else {  
                    setExtraFlags.invoke(window, 0, darkModeFlag);  
                    
                }  
                result = true;  
            } catch (Exception e) {  
               e.printStackTrace(); 
            }  
        }  
        return result;  
    }  

}
