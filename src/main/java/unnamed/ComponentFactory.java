package unnamed;

/**
 Фабрика построения компонентов для зависимостей
 @param <C> тип компонента
 */
public interface ComponentFactory<C> {
  
  /**
   Создает компонент
   @return компонент
   */
  C create();
}
