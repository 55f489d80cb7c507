/*
 * Wraps a Guava AsyncEventBus so beans can register subscribers and post events that are delivered
 * on a shared thread pool instead of the posting thread.
 */
package com.tormeria.consulting.server.listener;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * @ClassName EventManager
 **/
@Component
public class EventManager {

    private int coreThread = 6;
    private ThreadFactory factory = new ThreadFactoryBuilder()
            .setNameFormat("thread-pool-chatList-%d")
            .build();
    /**
     * Field initializers run in declaration order, so coreThread and factory are set before this
     * line. Six core threads grow to nine only once 10000 tasks are queued, and extra threads exit
     * after 3 idle seconds. When the pool and queue are both full, CallerRunsPolicy runs delivery
     * on the posting thread, so post can block.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(
            coreThread,coreThread+3,3L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(10000),factory,new ThreadPoolExecutor.CallerRunsPolicy());

    private final EventBus eventBus = new AsyncEventBus(executor);

    public void register(Object event){
        eventBus.register(event);
    }

    public void post(Object event){
        eventBus.post(event);
    }

}
