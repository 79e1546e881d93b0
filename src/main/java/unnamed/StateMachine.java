package unnamed;

/**
 * Конечный автомат, выполняющий переходы между состояниями.
 */
public abstract class StateMachine<D extends Emptyable, E extends Enum<E>, V extends LceController<D, E>>
        implements StateMachineApi<D, E, V> {
    
    /** Текущее состояние слоя данных */
    protected E    state;
    
    /** Текущие данные */
    protected D    data;
    
    /** Результат транзиции. Хранится для передачи на View в методе
     dispatchTo */
    protected int phase = -1;
    
    
    /**
     * Помечает данные как устаревшие и сбрасывает текущее состояние.
     */
    public void stop() {
        
        // Data is kept. dispatchTo then shows it, or asks the view to load if there is none.
        phase = PHASE_DATA_STALE;
        state = null;
    }
    
    /**
     * Возобновляет работу автомата.
     * Если состояние ещё ожидает передачи на view,
     * оно сохраняется, иначе автомат возвращается
     * в начальную фазу.
     */
    public void resume() {
        
        // A state not yet delivered survives stop and resume, so the next dispatch still shows it.
        if (phase != PHASE_NEED_POST) {
            phase = PHASE_INITIAL;
            state = null;
        }
    }
    
    /**
     * Сбрасывает состояние автомата в начальное состояние.
     * Полезно, когда нужно "с нуля" провести загрузку
     */
    public void reset() {
        
        phase = PHASE_INITIAL;
        state = null;
    }
    
    /**
     * Переходит в указанное состояние.
     * @param state новое состояние
     * @param ignoreOneShot если true, одноразовое состояние не устанавливается
     */
    @Override
    public void transitionTo(E state,
                             boolean ignoreOneShot) {
        
        // state must not be null, because isOneShot reflects on it. An ignored one-shot leaves the
        // phase and state unchanged.
        if (isOneShot(state) && ignoreOneShot) {
            return;
        }
        
        this.state = state;
        // Marks the state for delivery on the next dispatchTo.
        phase = PHASE_NEED_POST;
    }
    
    @Override
    public void setData(D data) {
        this.data = data;
    }
    
    
    /**
     * Возвращает данные текущего поколения. Данные обычно могут быть
     * как <tt>null</tt> так и пустыми, в зависимости от фазы в который находится автомат.
     * @return накопленные данные
     */
    @Override
    public D getData() {
        return data;
    }
    
    
    /**
     * Применяет к представлению текущее состояние автомата.
     *
     * <br>Сначала автомат синхронизирует контент: если есть непустые данные,
     * они передаются на view и показывается контент, иначе, если данные
     * не помечены устаревшими, показывается загрузка.
     * <br>Затем в зависимости от <tt>phase</tt> view либо загружает данные,
     * либо получает текущее состояние.
     *
     * @param view представление пользовательского интерфейса.
     */
    @Override
    public void dispatchTo(V view) {
        
        // Content comes first, so the state handling below runs on a view already showing data or
        // loading.
        syncView(view);
        
        // The initial phase of -1 and PHASE_INITIAL both fall through to default, so only the
        // content sync happens.
        switch (phase) {
            case PHASE_DATA_STALE:
                view.loadIfNoData();
                break;
            case PHASE_NEED_POST:
                // Every posted state goes to showError. Non-one-shot states stay in NEED_POST and
                // are shown again on each dispatch.
                view.showError(state);
                clearIfOneShot();
                break;
            default:
                break;
        }
        
    }
    
    private void clearIfOneShot() {
        
        if (isOneShot(state)) {
            state = null;
            phase = PHASE_INITIAL;
        }
    }
    
    private void syncView(V view) {
        
        // Non-empty data always wins. Null or empty data shows loading unless it is stale; when
        // stale, nothing is shown here and loadIfNoData runs.
        if (data != null && !data.isEmpty()) {
            view.setData(this.data);
            view.onContentLoaded();
            view.showContent();
            
        } else if (phase != StateMachine.PHASE_DATA_STALE) {
            //здесь идет временное состояние, когда идет подгрузка данных
            view.showLoading();
        }
    }
    
    
    private boolean isOneShot(E state) {
        
        boolean result = false;
        
        try {
            // getDeclaringClass, not getClass, so constants with their own body still resolve to
            // the enum's field. Constants without the annotation are not one-shot.
            TransitionMode transition = state.getDeclaringClass()
                    .getField(state.name())
                    .getAnnotation(TransitionMode.class);
            
            if (transition != null)
                result = transition.mode().equals(TransitionType.ONE_SHOT);
            
        } catch (NoSuchFieldException ignored) {
        }
        
        return result;
    }
    
    
    /**Начальная фаза, передавать на view нечего*/
    private static final int PHASE_INITIAL    = 1;
    /**Данные устарели, view должна их загрузить*/
    private static final int PHASE_DATA_STALE = 2;
    /**Состояние ещё не передано на view*/
    private static final int PHASE_NEED_POST  = 3;
}
