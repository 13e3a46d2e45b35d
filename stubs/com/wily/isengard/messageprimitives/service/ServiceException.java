/* Stand-in for the Introscope agent's exception for an Enterprise Manager service that fails. */
package com.wily.isengard.messageprimitives.service;

public class ServiceException extends Exception {
}
