/*
 * Parses a text file line by line and keeps the lines that carry name, path, upstream and revision
 * attributes and have a capital P in upstream. Each kept line becomes a Commit stored in one
 * shared CommitGroup, and the commits are then printed grouped by path. The single instance is
 * built eagerly and handed out by getInstance. setPath parses at once, so print shows nothing
 * until setPath has run. The group is never cleared, so a second setPath adds to what was read
 * before. maxLength, the longest path seen, sets the width that paths are right-aligned to in
 * column mode.
 */
package control;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import model.Commit;
import model.CommitGroup;

public class WorkerProvider {
    private String path;
    private CommitGroup commitGroup;
    private int maxLength = 0;
    private static WorkerProvider provider = new WorkerProvider();

    public static WorkerProvider getInstance() {
        return provider;
    }

    private WorkerProvider() {
        commitGroup = new CommitGroup();
    }

    /*设置数据路径*/
    public void setPath(String path){
        this.path = path;
        run();
    }

    /**
     * 核心运行函数*/
    private void run(){
        File file = new File(path);
        if(file.exists() && file.isFile()){
            try {
                String readLine;
                BufferedReader bfins = new BufferedReader(
                        new FileReader(file)
                );
                for (readLine = bfins.readLine(); readLine != null; readLine = bfins.readLine()) {
                    if(readLine.contains("name") && readLine.contains("path")
                            && readLine.contains("upstream") && readLine.contains("revision")){
                        // Lines whose upstream has no P are skipped, so the lastIndexOf used when
                        // building upstreamid below never returns -1.
                        if(getValue(readLine, "upstream").lastIndexOf("P") < 0) continue;
                        Commit commit = new Commit();
                        commit.name = getValue(readLine, "name");
                        commit.path = getValue(readLine, "path");
                        if(commit.path.length() > maxLength) maxLength = commit.path.length();
                        String upstreamid = getValue(readLine, "upstream");
                        // Keeps the text from the last P onward, so abcP12 is stored as P12; the
                        // sort in CommitGroup reads the digits after that P.
                        commit.upstreamid = upstreamid.substring(upstreamid.lastIndexOf("P"));
                        commit.revision = getValue(readLine, "revision");

                        commitGroup.addCommit(commit);
                    }

                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ioe){
                ioe.printStackTrace();
            }
        }
        else{
            // For a missing path, an empty file is created and nothing is parsed, so a later print
            // outputs only a newline.
            System.out.print("not exit or not file");
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /* 取出行中 key="value" 的 value */
    private String getValue(String readLine,String key){
        // The offset key.length() + 2 skips the key, the equals sign and the opening quote, and
        // the next quote ends the value; for key path on the text path="a/b", the result is a/b.
        readLine = readLine.substring(readLine.indexOf(key + "=\"") + key.length() + 2);
        readLine = readLine.substring(0, readLine.indexOf("\""));
        return readLine;
    }

    /**
     * type 为 1 时按行显示该 path 的每条提交，否则在一行内按列显示
     * */
    public void print(String path, int type){
        List<Commit> commByPath = commitGroup.getCommits(path);
        if(type == 1){
            System.out.println("\n" + path);
            for(Commit c: commByPath){
                System.out.println(c.upstreamid + "  " + c.revision);
            }
        }else{
            // Column mode puts each path on one line, right-aligned to maxLength, followed by
            // every upstream id padded to five characters.
            System.out.print("\n" + String.format("%" + maxLength + "s", path));
            for(Commit c: commByPath){
                System.out.print(String.format("%5s", c.upstreamid));
            }

        }
    }
    /**
     * 核心显示函数*/
    public void print(int type){
        List<String> paths = commitGroup.getAllpath();
        for(String s: paths){
            print(s, type);
        }
        System.out.print("\n");
    }
}
