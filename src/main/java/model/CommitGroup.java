/*
 * Keeps every added commit in insertion order and answers two queries by scanning the whole list
 * each time: the distinct paths in lexical order, and the distinct commits of one path ordered by
 * the number after the last P of upstreamid. Each query returns a new list, so changing it leaves
 * the stored commits alone.
 */
package model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * path 并不是这个的实体，所以用这个来
 * 封装好了,
 * */
public class CommitGroup {
    private List<Commit> commits ;

    {
        commits = new ArrayList<Commit>();
    }
    public void addCommit(Commit commit){
        commits.add(commit);
    }

    public void clearAllCommit(){
        commits.clear();
    }

    public List<String> getAllpath(){

        List<String> paths = new ArrayList<String>(10);
        if(commits == null) return paths;
        for(Commit c: commits){
            // Each path is kept once, at its first occurrence, before sorting.
            if(!paths.contains(c.path)){
                paths.add(c.path);
            }
        }
        if(paths != null && paths.size() != 0){
            paths.sort(new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    return s.compareTo(t1);
                }
            });
        }
        return paths;
    }


    public List<Commit> getCommits(String path){
        List<Commit> commitByPath = new ArrayList<Commit>(3);
        if(commits == null) return commitByPath;
        for(Commit c: commits){
            if(c.path.equals(path) && !commitByPath.contains(c)){
                commitByPath.add(c);
            }
        }

            commitByPath.sort(new Comparator<Commit>() {
                @Override
                public int compare(Commit c, Commit t1) {
                    // Compares numbers, not strings: P3 gives 3 and P12 gives 12, so P3 comes
                    // first; a suffix that is not an integer throws NumberFormatException.
                    String n1 = c.upstreamid.substring(c.upstreamid.lastIndexOf("P")+1);
                    String n2 = t1.upstreamid.substring(t1.upstreamid.lastIndexOf("P")+1);
                    return Integer.valueOf(n1) - Integer.valueOf(n2);
                }
            });

        return commitByPath;
    }
}
