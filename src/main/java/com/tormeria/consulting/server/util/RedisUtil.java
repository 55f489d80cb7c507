/*
 * Thin wrapper over the injected RedisTemplate that reads cached values and writes them with an
 * expiry in seconds.
 */
package com.tormeria.consulting.server.util;

import java.util.concurrent.TimeUnit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * redis 工具类
 */
@Component
public class RedisUtil {

    private static final Logger log = LoggerFactory.getLogger(RedisUtil.class);

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;

    /**
     * 获取缓存
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // A null key returns null without calling Redis; because the cast is unchecked, a wrong T
        // shows up as a ClassCastException where the caller assigns the result.
        return key == null ? null : (T) redisTemplate.opsForValue().get(key);
    }

    /**
     * 设置缓存并指定过期时间（秒）
     */
    public boolean set(String key, Object value, long seconds) {
        // A failure is logged with its key and reported as false instead of being thrown, so
        // callers learn of it only from the return value.
        try {
            redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
            return true;
        } catch (Exception e) {
            log.error("redis set {} 失败", key, e);
            return false;
        }
    }
}
