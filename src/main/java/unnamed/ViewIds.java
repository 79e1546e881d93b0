/*
 * Assigns unique ids to views, using View.generateViewId on API 17 and above and a local atomic
 * counter below that.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void assignId(View view) {
        if (SdkHelper.isApi17OrHigher()) {
            view.setId(View.generateViewId());
        } else {
            view.setId(generateId());
        }
    }
    
    private final static AtomicInteger nextId = new AtomicInteger(1);
    
    
    private static int generateId() {
        
        // The compare-and-set loop gives each concurrent caller a distinct id and retries when
        // another thread advanced the counter first. Past 0x00ffffff the counter wraps, so
        // 0x00ffffff is returned and 1 comes next.
        for (; ; ) {
            final int result = nextId.get();
            
            int newValue = result + 1;
            
            if (newValue > 0x00ffffff) newValue = 1;
            
            if (nextId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
