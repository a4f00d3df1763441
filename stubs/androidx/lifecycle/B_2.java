package androidx.lifecycle;

/**
 * Stand-in name for androidx.lifecycle.MutableLiveData as the app's files call it: d() reads the
 * value, e() observes it and f() sets it.
 */
public class B_2<T> extends MutableLiveData<T> {
    public B_2() {
        super();
    }

    public B_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void f(T value) {
        setValue(value);
    }
}
