package com.adobe.air;

/**
 * An input file that is not what it should be (exit code 12).
 */
public class InvalidInputException extends ADTException
{
    public InvalidInputException(String message)
    {
	// Exit code 12 marks an input file of the wrong kind or state.
	super(message, 12);
    }
}
