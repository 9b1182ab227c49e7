/*
 * Takes the file name (default tmp) and the display mode (default 1, rows; any other number means
 * columns) from the command line, echoes both, then has the shared WorkerProvider parse the file
 * and print it.
 */
package view;

import control.WorkerProvider;

public class Main {
    private String defaultFile = "tmp";
    private WorkerProvider worker;

    Main(String[] args){
        int type = 1;
        String path = defaultFile;
        if( args.length >= 1){
            path = args[0];
        }
        if( args.length >= 2){
            try {
                // A mode that is not a number is ignored, and type stays 1.
                type = Integer.valueOf(args[1]);
            } catch (NumberFormatException e) {
            }
        }
        System.out.println("(必须在同一目录下)" + "path =[" + path + "]");
        System.out.println("第一个参数：文件名");
        System.out.println("第二个参数：显示方式1：行显示，2：列显示;"+ "Now [" + type + "]");
        //这里认为是 命令行格式，所以用 args 来当做输入的内容和方式
        worker = WorkerProvider.getInstance();
        worker.setPath(path);
        worker.print(type);
    }
    public static void main(String[] args) {
        new Main(args);
    }
}
