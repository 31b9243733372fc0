/* Stand-in for the Baidu IDL license library (com.baidu.idl, not served by any registry):
   thrown when an algorithm is initialised on the main thread. */
package com.baidu.idl.authority;

public class AlgorithmOnMainThreadException extends Exception {
}
