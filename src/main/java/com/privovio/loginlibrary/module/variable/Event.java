package com.privovio.loginlibrary.module.variable;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData whose value is handed to observers once: a value set while nobody observes is
 * delivered to the next observer, and not again after a configuration change.
 */
public class Event<T> extends LiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    protected void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
