/*
 * Process-wide, string-keyed store for dependency components, created lazily through
 * double-checked locking on a volatile field.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 Кэш для компонентов инъекций зависимостей.
 */
public class ComponentCache {
  
  public static ComponentCache getInstance() {
    
    if (instance == null) {
      synchronized (ComponentCache.class) {
        if (instance == null) {
          instance = new ComponentCache();
        }
      }
    }
    
    return instance;
  }
  
  static volatile ComponentCache instance;
  
  
  private ComponentCache() {}
  
  
  private Map<String, Object> cache = new HashMap<>();
  
  
  public <C> void put(String key, C component) {
    cache.put(key, component);
  }
  
  
  /**
   * The cast is unchecked, so the caller's type parameter decides the result and a wrong type
   * surfaces as ClassCastException at the caller. A missing key returns null.
   */
  public <C> C get(String key) {
    return (C) cache.get(key);
  }
  
  
  public void remove(String id) {
    cache.remove(id);
  }
}
