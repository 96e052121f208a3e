/*
 * Starts the Spring Boot application with scheduling switched on, which the @Scheduled saving of
 * next matches needs in order to run.
 */
package com.api.BetStrat;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
public class BetStratApplication {

	public static void main(String[] args) {
		SpringApplication.run(BetStratApplication.class, args);
	}
}
