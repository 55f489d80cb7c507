/*
 * Starts the consulting service as a Spring Boot application with scheduling turned on. It scans
 * Feign clients in the imforward client package and MyBatis mappers in this service's mapper
 * package. It also registers two shared beans: a plain RestTemplate for outbound HTTP calls, and a
 * MyBatis-Plus interceptor that adds paging to queries.
 */
package com.tormeria.consulting.server;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.client.RestTemplate;

/**
 * 咨询导诊服务启动类
 */
@SpringBootApplication
@EnableScheduling
@EnableFeignClients(basePackages = "com.tormeria.imforward.client.feignClient")
@MapperScan("com.tormeria.consulting.server.mapper")
public class ConsultingServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ConsultingServerApplication.class, args);
    }

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The pagination step builds its limit clauses for the dialect given here, so the DbType
        // must match the database actually used.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
