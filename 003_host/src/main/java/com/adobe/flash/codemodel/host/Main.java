/*
 * Runs the code model service end to end from the command line and prints each reply. It picks
 * folders, project files, class paths and caret offsets by operating system, then starts the
 * service. It loads two projects and asks for completion proposals, signature help and an
 * auto-import proposal. Every query passes in-memory text from getTofuHunterBuffer or
 * getSimpleBuffer with a character offset into that text, so the offsets hold only while those
 * builders stay unchanged. The calls follow a fixed order: setDebugMode and start; then, for each
 * project, loadProject and openFileInProject before its queries; finally unloadProject and stop.
 */
package com.adobe.flash.codemodel.host;

public class Main {

	public static void main(String[] args) {
		
		// determine os
		//
		String os = System.getProperty("os.name");
		// Lowercased so the prefix test does not depend on how the property is capitalised. Any OS
		// that is not Windows takes the OS X branch, whose offsets count one-character line ends.
		String lcOSName = os.toLowerCase();
		boolean isMac = !lcOSName.startsWith("windows");
		
		
		// Each of these is assigned in both branches below, which lets the compiler accept their
		// later use without initial values.
		String workspacePath;
		String cacheDir;
		String bundleDir;
		String projectPath;
		String filePath;
		String classPathXML;
		// Caret positions into the string getTofuHunterBuffer returns, counted in characters from
		// its start: two for completion proposals and one for signature help.
		int[] offsetArray = new int[3];
		
		if (isMac) {
		// initialize paths for OS X
		//
		
			workspacePath = "/Users/jdoe/Library/Application Support/Adobe/Flash CS5/en_US/Configuration/CodeModel/cm-cache/";
			
			cacheDir = "/Users/jdoe/Library/Application Support/Adobe/Flash CS5/en_US/Configuration/CodeModel/bundle-cache/";
			
			bundleDir = "/Users/jdoe/Source/main/build/Debug/Common/Configuration/CodeModel/";
			
			projectPath = "/Users/jdoe/Testing FB/TofuHunter/src/TofuHunter.fla";
			filePath = "/Users/jdoe/Testing FB/TofuHunter/src/game_th/examples/TofuHunter.as";
			// Each class path entry is a src: or lib: tag, then a folder ending in a separator,
			// then a semicolon. This project lists two source folders and two library folders.
			classPathXML = "src:/Users/jdoe/Testing FB/TofuHunter/src/;" + 
						   "src:/Users/jdoe/Testing FB/ZooKeeper/src/;" +
						   "lib:/Users/jdoe/Source/main/build/Debug/Common/Configuration/ActionScript 3.0/FP10/;" +
						   "lib:/Users/jdoe/Source/main/build/Debug/Common/Configuration/ActionScript 3.0/libs/;";
			// These offsets assume a one-character line separator, because the buffers are joined
			// with line.separator and each break counts toward every later position.
			offsetArray[0] = 809; // proposal
			offsetArray[1] = 1054; // proposal
			offsetArray[2] = 1508; // signature help
		} else {	
		// initialize paths for Windows
		//
		
		// workspace path
		workspacePath = "C:\\Documents and Settings\\jdoe\\Local Settings\\Application Data\\Adobe\\Flash CS5\\en_US\\Configuration\\CodeModel\\cm-cache\\";
		
		// cache dir
		cacheDir = "C:\\Documents and Settings\\jdoe\\Local Settings\\Application Data\\Adobe\\Flash CS5\\en_US\\Configuration\\CodeModel\\bundle-cache\\";
		
		// bundle dir
		bundleDir = "C:\\FlashSource\\main\\authortool\\windbgnoelicensing\\Common\\Configuration\\CodeModel\\";

		projectPath = "C:\\Testing FB\\TofuHunter\\src\\TofuHunter.fla";
		filePath = "C:\\Testing FB\\TofuHunter\\src\\game_th\\examples\\TofuHunter.as";
		classPathXML = "src:C:\\Testing FB\\TofuHunter\\src\\;" + 
					   "src:C:\\Testing FB\\ZooKeeper\\src\\;" +
					   "lib:c:\\FlashSource\\main\\authortool\\windbgnoelicensing\\Common\\Configuration\\ActionScript 3.0\\FP10\\;" +
					   "lib:c:\\FlashSource\\main\\authortool\\windbgnoelicensing\\Common\\Configuration\\ActionScript 3.0\\libs\\;";
			
		// Windows separates lines with a carriage return plus line feed, so each break before a
		// position is one character longer. These values therefore exceed the OS X ones by the
		// number of line breaks that precede each position.
		offsetArray[0] = 838; // proposal
		offsetArray[1] = 1096; // proposal
		offsetArray[2] = 1569; // signature help
		}
		
		// The setting codemodel.dir (ending with a separator) points the folders handed to start
		// at one CodeModel folder: the plug-ins under it, the caches beside them.
		String codeModelDir = System.getProperty("codemodel.dir");
		// When the property is absent, the folders chosen above stay in effect. When it is
		// present, it replaces all three folders, while the project, file and class path settings
		// still come from the OS branch.
		if (codeModelDir != null) {
			workspacePath = codeModelDir + "cm-cache/";
			cacheDir = codeModelDir + "bundle-cache/";
			bundleDir = codeModelDir;
		}

		// start the code model service
		//
		
		boolean debugF = false;
		CMApplication.getApplication().setDebugMode(debugF);
		// The arguments go in as workspace cache, plug-in folder and then bundle cache, which is
		// not the order the variables are declared in; keep this order when editing the call.
		CMApplication.getApplication().start(workspacePath, bundleDir, cacheDir, 500);

	    // load the project with its class path
	    CMApplication.getApplication().loadProject(projectPath, classPathXML, true);
	    
	    // open the test file within the project
	    CMApplication.getApplication().openFileInProject(projectPath, filePath, false);
	    
		// The same false flag is passed to both the completion and the signature help queries
		// below.
		boolean explicitQuery = false;
		byte[] result = null;
		// The buffer is built once and shared by all three queries on the first file, so all three
		// offsets must index into this same text.
		String buffer = getTofuHunterBuffer();
		
		//--------------------------------
		//  completion proposal 
		//--------------------------------
		result = CMApplication.getApplication().getCompletionProposals(filePath, buffer, offsetArray[0], explicitQuery);

		// convert 'result' from byte array to string, then print
		if(result.length > 0)
			System.out.println(new String(result));
		else
		{
			// Each reply is a byte array. An empty one is reported as no result; a non-empty one
			// is turned into text with the platform default charset and printed.
			System.out.println("No completion proposals found");
		}
		
		//-----------------------------------------------------------------
		//  completion proposal
		//-----------------------------------------------------------------
		result = CMApplication.getApplication().getCompletionProposals(filePath, buffer, offsetArray[1], explicitQuery);
		// Same buffer and flag, second offset; the reply is handled the same way.
		if(result.length > 0)
			System.out.println(new String(result));
		else
		{
			System.out.println("No completion proposals found");
		}
		
		//-----------------------------------------------------------------
		//  method signature help
		//-----------------------------------------------------------------
		result = CMApplication.getApplication().getContextInformation(filePath, buffer, offsetArray[2], explicitQuery);
		// Signature help goes through getContextInformation with the third offset and has its own
		// empty-result message.
		if(result.length > 0)
		{
			System.out.println(new String(result));
		}
		else
		{
			System.out.println("No context information found");
		}
		
		// test completion and "auto-import" proposals on a second project
		//
		
		int[] offsetArray2 = new int[3];
		// The second project is queried against separate text, so offsetArray2 indexes into
		// getSimpleBuffer, not into the first buffer.
		String proposalBuffer = getSimpleBuffer();
		String imtProjectPath;
		String imtFilePath;
		String imtClassPath;
		
		// Reusing isMac keeps this project's paths and offsets on the same OS branch as the first
		// project's.
		if (isMac) {
			imtProjectPath = "/Users/jdoe/Testing FB/SimpleP/src/Simple.fla";
			imtFilePath = "/Users/jdoe/Testing FB/SimpleP/src/game_th/ex1/Simple.as";
			imtClassPath = "src:/Users/jdoe/Testing FB/SimpleP/src/;" +
									"lib:/Users/jdoe/Source/main/build/Debug/Common/Configuration/ActionScript 3.0/FP10/;" +
									"lib:/Users/jdoe/Source/main/build/Debug/Common/Configuration/ActionScript 3.0/libs/;";
			offsetArray2[0] = 743; // proposal
			offsetArray2[1] = 748; // auto import
			offsetArray2[2] = 0;
		}
		else {
			imtProjectPath = "C:\\Testing FB\\SimpleP\\src\\Simple.fla";
			imtFilePath = "C:\\Testing FB\\TofuHunter\\src\\examples_sm\\ex1\\Simple.as";
			imtClassPath = "src:C:\\Testing FB\\SimpleP\\src\\;" + 
									"lib:c:\\FlashSource\\main\\authortool\\windbgnoelicensing\\Common\\Configuration\\ActionScript 3.0\\FP10\\;" +
									"lib:c:\\FlashSource\\main\\authortool\\windbgnoelicensing\\Common\\Configuration\\ActionScript 3.0\\libs\\;";
			offsetArray2[0] = 769; // proposal
			offsetArray2[1] = 776; // auto import
			offsetArray2[2] = 0;
		}
	    
		// As with the first project, the project is loaded and its file opened before any query
		// names imtFilePath. The first project is not unloaded beforehand.
		CMApplication.getApplication().loadProject(imtProjectPath, imtClassPath, true);
	    CMApplication.getApplication().openFileInProject(imtProjectPath, imtFilePath, false);
		result = CMApplication.getApplication().getCompletionProposals(imtFilePath, proposalBuffer, offsetArray2[0], explicitQuery);

		// convert 'result' from byte array to string, then print
		if(result.length > 0)
		{
			System.out.println(new String(result));
		}
		else
		{
			System.out.println("No completion proposals found");
		}
	
		// calls into automatic importing (getAutoImportProposal)
		//
		
	    result = CMApplication.getApplication().getAutoImportProposal(imtFilePath, proposalBuffer, offsetArray2[1], 0);
		// The auto-import query takes the same buffer with the second offset and an extra integer
		// argument of zero. Its empty reply has its own message.
		if(result.length > 0)
		{
			System.out.println(new String(result));
		}
		else
		{
			System.out.println("No auto import proposal found");
		}
		
	    // Only the first project's path is passed to unloadProject before stop shuts down the
	    // service started earlier.
	    CMApplication.getApplication().unloadProject(projectPath);
		CMApplication.getApplication().stop();
	}
	
	
	
	/**
	 * Builds the first query text line by line, with the platform line separator between lines and
	 * none after the last brace, so its length and every offset into it depend on the separator.
	 * The script imports three classes from game_zk.core and calls members through a field, a
	 * parameter, a local variable and nested fields.
	 */
	public static String getTofuHunterBuffer()
	{
		// Reading line.separator instead of appending a fixed line feed is why two offset sets
		// exist: each break is one character on OS X and two on Windows.
		String newline = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		sb.append("/****************************************************************************");
		sb.append(newline);
		sb.append("CONFIDENTIAL AND PROPRIETARY INFORMATION.");
		sb.append(newline);
		sb.append("Copyright \u00c2\u00a9 1993-2006.  Example Studios Software Corp.  All Rights Reserved.");
		sb.append(newline);
		sb.append("****************************************************************************/");
		sb.append(newline);
		sb.append("");
		sb.append(newline);
		sb.append("package game_th.examples");
		sb.append(newline);
		sb.append("{");
		sb.append(newline);
		sb.append("\timport flash.display.MovieClip;");
		sb.append(newline);
		sb.append("\timport flash.events.*;");
		sb.append(newline);
		sb.append("\timport flash.text.*;");
		sb.append(newline);
		sb.append("\t");
		sb.append(newline);
		sb.append("\timport game_zk.core.Animal;");
		sb.append(newline);
		sb.append("\timport game_zk.core.AnimalSwap;");
		sb.append(newline);
		sb.append("\timport game_zk.core.GameObject;");
		sb.append(newline);
		sb.append("\t");
		sb.append(newline);
		sb.append("\tpublic class TofuHunter extends MovieClip");
		sb.append(newline);
		sb.append("\t{");
		sb.append(newline);
		sb.append("\t\tstatic var hits:int = 0;");
		sb.append(newline);
		sb.append("\t\tstatic var misses:int = 0;");
		sb.append(newline);
		sb.append("\t\tstatic var shots:int = 0;");
		sb.append(newline);
		sb.append("\t\tstatic var level:int = 1;");
		sb.append(newline);
		sb.append("\t\t");
		sb.append(newline);
		sb.append("\t\t// class members");
		sb.append(newline);
		sb.append("\t\tstatic var tofuMember:Tofu;");
		sb.append(newline);
		sb.append("\t\tstatic var animMember:Animal;");
		sb.append(newline);
		sb.append("\t\t");
		sb.append(newline);
		sb.append("\t\tpublic function TofuHunter(tofuParam:Tofu)");
		sb.append(newline);
		sb.append("\t\t{");
		sb.append(newline);
		sb.append("\t\t\t// class member");
		sb.append(newline);
		sb.append("\t\t\ttofuMember.killTofu();");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\t// method parameter");
		sb.append(newline);
		sb.append("\t\t\ttofuParam.killTofu();");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\t// local variable");
		sb.append(newline);
		sb.append("\t\t\tvar localTofu:Tofu = Tofu();");
		sb.append(newline);
		sb.append("\t\t\tlocalTofu.killTofu();");
		sb.append(newline);
		sb.append("\t\t}");
		sb.append(newline);
		sb.append("\t\t");
		sb.append(newline);
		sb.append("\t\tpublic function testZooKeeper(animParam:Animal):void");
		sb.append(newline);
		sb.append("\t\t{");
		sb.append(newline);
		sb.append("\t\t\t// class member");
		sb.append(newline);
		sb.append("\t\t\tanimMember.update();");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\t// method parameter");
		sb.append(newline);
		sb.append("\t\t\tanimParam.update();");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\t// local variable");
		sb.append(newline);
		sb.append("\t\t\tvar animLocal:Animal = new Animal();");
		sb.append(newline);
		sb.append("\t\t\tanimLocal.update();");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\t// other custom classes from ZooKeeper");
		sb.append(newline);
		sb.append("\t\t\tvar gameObj:GameObject = new GameObject();");
		sb.append(newline);
		sb.append("\t\t\tgameObj.toggleVisibility();");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\tvar swap:AnimalSwap = new AnimalSwap();");
		sb.append(newline);
		sb.append("\t\t\tswap.swapCompleted(true);");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\t// nested access");
		sb.append(newline);
		sb.append("\t\t\tanimLocal.mZooMgr.createAnimals();");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\tanimLocal.mZooMgr.hSwap.swapCompleted(true);");
		sb.append(newline);
		sb.append("\t\t}");
		sb.append(newline);
		sb.append("\t}");
		sb.append(newline);
		sb.append("}");
		// No separator follows the final brace, so the text ends exactly at that character.
		return sb.toString();
	}



	/**
	 * Builds the second project's text the same way. Its constructor breaks off at an incomplete
	 * declaration, and it uses the type RedBox without importing it.
	 */
	public static String getSimpleBuffer() {
		String newline = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		sb.append("/****************************************************************************");
		sb.append(newline);
		sb.append("CONFIDENTIAL AND PROPRIETARY INFORMATION.");
		sb.append(newline);
		sb.append("Copyright \u00a9 1993-2006.  Example Studios Software Corp.  All Rights Reserved.");
		sb.append(newline);
		sb.append("****************************************************************************/");
		sb.append(newline);
		sb.append("\t\t");
		sb.append(newline);
		sb.append("package examples_sm.ex1");
		sb.append(newline);
		sb.append("{");
		sb.append(newline);
		sb.append("\timport flash.display.*;");
		sb.append(newline);
		sb.append("\timport flash.events.*;");
		sb.append(newline);
		sb.append("\t");
		sb.append(newline);
		sb.append("\tpublic class Simple extends MovieClip");
		sb.append(newline);
		sb.append("\t{");
		sb.append(newline);
		sb.append("\t\tvar rotationIncrement:Number = 1;");
		sb.append(newline);
		sb.append("\t\tvar redBox:RedBox;");
		sb.append(newline);
		sb.append("\t");
		sb.append(newline);
		sb.append("\t\tfunction Simple()");
		sb.append(newline);
		sb.append("\t\t{");
		sb.append(newline);
		sb.append("\t\t\tredBox = new RedBox();");
		sb.append(newline);
		sb.append("\t\t\tredBox.x = stage.stageWidth / 2;");
		sb.append(newline);
		sb.append("\t\t\tredBox.y = stage.stageHeight / 2;");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\taddChild(redBox);");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		sb.append("\t\t\tstage.addEventListener(Event.ENTER_FRAME, onEnter);");
		sb.append(newline);
		sb.append("\t\t\tredBox.addEventListener(MouseEvent.MOUSE_DOWN, onFlipRotation);");
		sb.append(newline);
		sb.append("\t\t\t");
		sb.append(newline);
		// This line leaves a variable declaration waiting for its type; every other line in the
		// text is complete.
		sb.append("\t\t\tvar a:");
		sb.append(newline);
		sb.append("\t\t}");
		sb.append(newline);
		sb.append("\t\t");
		sb.append(newline);
		sb.append("\t\tfunction onEnter(event:Event):void");
		sb.append(newline);
		sb.append("\t\t{");
		sb.append(newline);
		sb.append("\t\t\tredBox.rotation += rotationIncrement;");
		sb.append(newline);
		sb.append("\t\t}");
		sb.append(newline);
		sb.append("\t\t");
		sb.append(newline);
		sb.append("\t\tfunction onFlipRotation(event:MouseEvent):void");
		sb.append(newline);
		sb.append("\t\t{");
		sb.append(newline);
		sb.append("\t\t\trotationIncrement = -rotationIncrement;");
		sb.append(newline);
		sb.append("\t\t}");
		sb.append(newline);
		sb.append("\t}");
		sb.append(newline);
		// The text ends with a tab after the closing brace and no line separator, which adds one
		// character to its length.
		sb.append("}\t");
		return sb.toString();
	}
}
