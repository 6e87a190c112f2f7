/*
 * Gives a component two lazily resolved dispatchers, named main and io, each looked up from the
 * global container the first time its Lazy is read. NONE mode uses no locking, so a first read
 * from two threads at once can resolve twice.
 */
package app.di;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.CoroutineDispatcher;

import component.KoinAware;

import core.GlobalKoin;

import qualifier.NamedQualifier;

import support.KoinInstance;

import util.LazyFactory;

public final class KoinComponentHolder implements KoinAware {
    public final Lazy<CoroutineDispatcher> mainLazy;
    public final Lazy<CoroutineDispatcher> ioLazy;

    public KoinComponentHolder() {
        NamedQualifier mainQualifier = new NamedQualifier("main");
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.mainLazy = LazyFactory.create(lazyMode, new LazyKoinInstance(this, mainQualifier, 0));
        NamedQualifier ioQualifier = new NamedQualifier("io");
        this.ioLazy = LazyFactory.create(lazyMode, new LazyKoinInstance(this, ioQualifier, 1));
    }

    @Override
    public final KoinInstance getKoin() {
        return GlobalKoin.get();
    }
}
