/*
 * Masks banned words in chat text: keyWord loads the word list from the chat_dirty_words string
 * array, and filter replaces each match with "***". Words are grouped by their first character, so
 * each position in the text is checked only against words that begin with that character.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.content.Context;

import com.seltebex.texaspoker.slovenski.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyWordFilter{

	private Context mContext;
	private Map<Character, List<String>> wordListToMap(List<String> sensitiveWordList){
		Map<Character, List<String>> sensitiveWordMap = new HashMap<Character,List<String>>();
		
		for(String sensitiveWord : sensitiveWordList){
			// Every word must be non-empty, or charAt(0) throws.
			char first = sensitiveWord.charAt(0);
			List<String> list = sensitiveWordMap.get(first);
			if(list == null){
				list = new ArrayList<String>();
				sensitiveWordMap.put(first, list);
			}
			list.add(sensitiveWord);
		}
		
		return sensitiveWordMap;
	}
	public String filter(String src,List<String> _sensitiveWordList){

		Map<Character, List<String>> sensitiveWordDeclare = wordListToMap(_sensitiveWordList);
		
		StringBuilder sb = new StringBuilder();
		for(int i = 0;i < src.length(); i++){
			char src_char = src.charAt(i);
			
			String sensitive_word = null;
			
			if(sensitiveWordDeclare.containsKey(src_char)){
				List<String> sensitiveWordList = sensitiveWordDeclare.get(src_char);
				
				for(String temp : sensitiveWordList){
					// When the word is longer than the rest of the text, endIndex equals i, and
					// the empty substring cannot match.
					int endIndex = (temp.length()>src.length()-i)? i:(temp.length()+i);
					String endChars = src.substring(i, endIndex);
					// The first matching word in list order wins, not the longest. For example,
					// with the list [ab, abc], "abcd" becomes "***cd".
					if(temp.equals(endChars)){
						sensitive_word = temp;
						break;
					}
				}
				
			
			}
			
			if(sensitive_word != null){
				sb.append("***");
				// Skips the rest of the match; the loop's i++ supplies the last step.
				i = i+sensitive_word.length()-1;
			}else{
				sb.append(src_char);
			}
		}
		return sb.toString();
	}
	
	public KeyWordFilter(Context context){
		mContext = context;
	}
	
	public String keyWord(String _strWord){
		String l_strKeyWord = "";
				List<String> l_wordList = new ArrayList<String>();
				// The word list and its map are rebuilt on every call.
				for (String sWord : mContext.getResources().getStringArray(R.array.chat_dirty_words)) {
					l_wordList.add(sWord);
				}
				l_strKeyWord = filter(_strWord, l_wordList);
				
				return l_strKeyWord;
	}
	

	
}
